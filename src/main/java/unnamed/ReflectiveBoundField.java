/*
 * Describes one field bound for reflective JSON mapping: its JSON name, the Field, an optional
 * getter, separate adapters for writing and reading, and whether it takes part in serialization
 * and deserialization. writeField fetches the value through the getter when one is set, otherwise
 * directly from the field, then writes the name and the value through writeAdapter.
 */
package unnamed;

import com.google.gson.JsonIOException;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveBoundField
{
    public final Method getter;
    public final TypeAdapterBase writeAdapter;
    public final TypeAdapterBase readAdapter;
    public final boolean isSerialized;
    public final boolean isDeserialized;
    public final String name;
    public final Field field;
    public final String fieldName;

    /**
     * The first adapter is used for writing and the second for reading; fieldName is the Java
     * field's own name, kept apart from the JSON name s.
     */
    public ReflectiveBoundField(String s, Field field1, Method method, TypeAdapterBase typeAdapter, TypeAdapterBase typeAdapter1, boolean serialized, boolean deserialized)
    {
        getter = method;
        writeAdapter = typeAdapter;
        readAdapter = typeAdapter1;
        isSerialized = serialized;
        isDeserialized = deserialized;
        name = s;
        field = field1;
        fieldName = field1.getName();
    }

    public final void writeField(JsonOutput jsonOutput, Object obj)
        throws IllegalAccessException
    {
        Method method = getter;
        Object value;
        if (method != null)
        {
            try
            {
                value = method.invoke(obj, new Object[0]);
            }
            catch (InvocationTargetException e)
            {
                // An exception thrown inside the getter is unwrapped and rethrown as
                // JsonIOException with the original cause, while IllegalAccessException from
                // field.get passes straight to the caller.
                String description = ReflectionNames.describeAccessor(method, false);
                throw new JsonIOException(HashUtils2.concat("Accessor ", description, " threw exception"), e.getCause());
            }
        } else
        {
            value = field.get(obj);
        }
        // A value that is the object itself is not written
        if (value == obj)
        {
            return;
        } else
        {
            jsonOutput.writeName(name);
            writeAdapter.write(jsonOutput, value);
            return;
        }
    }
}
