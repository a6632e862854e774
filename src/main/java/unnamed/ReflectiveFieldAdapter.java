/*
 * Binds JSON to an object by writing fields straight onto an instance. createInstance obtains the
 * object from the InstanceCreator, readField fills one bound field at a time, and finish returns
 * that same object unchanged.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.JsonIOException;
import com.nimbusds.jose.shaded.gson.stream.MalformedJsonException;

import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class ReflectiveFieldAdapter extends ReflectiveAdapterBase {
    public final InstanceCreator creator;

    public ReflectiveFieldAdapter(InstanceCreator creator, FieldBindings bindings) {
        super(bindings);
        this.creator = creator;
    }

    @Override // unnamed.ReflectiveAdapterBase
    public final Object createInstance() {
        return this.creator.create();
    }

    @Override // unnamed.ReflectiveAdapterBase
    public final Object finish(Object obj) {
        return obj;
    }

    @Override // unnamed.ReflectiveAdapterBase
    public final void readField(Object obj, JsonReader2 reader, BoundField boundField) throws MalformedJsonException, IllegalAccessException, MalformedURLException, UnknownHostException {
        Field field = boundField.field;
        // The value is always read first, so the reader moves past it even when it is then skipped
        // or rejected.
        Object value = boundField.adapter.read(reader);
        // A null is dropped when skipNullValues is set, leaving the field's existing value in
        // place.
        if (value == null && boundField.skipNullValues) {
            return;
        }
        if (!boundField.isStaticFinal) {
            field.set(obj, value);
        } else {
            // Static final fields cannot be written, so the error names the field instead.
            throw new JsonIOException("Cannot set value of 'static final' ".concat(ReflectionDescriptions.describe(field, false)));
        }
    }
}
