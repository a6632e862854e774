/*
 * Models an array type with a generic component, such as T[] or List<String>[], so reflection code
 * can build its own GenericArrayType values.
 */
package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;

public final class GenericArrayTypeImpl implements GenericArrayType {
    public final Type componentType;

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof GenericArrayType) {
            // Matches any GenericArrayType, not only this class, so an instance built by the JDK
            // can compare equal to this one.
            return TypeUtils.equalTypes(this, (GenericArrayType) obj);
        }
        return false;
    }

    @Override
    public final Type getGenericComponentType() {
        return this.componentType;
    }

    @Override
    public final int hashCode() {
        return this.componentType.hashCode();
    }

    @Override
    public final String toString() {
        // Appends "[]" to the component's text form, giving for example "T[]".
        return TypeUtils.typeToString(this.componentType) + "[]";
    }

    public GenericArrayTypeImpl(Type componentType) {
        this.componentType = componentType;
    }
}
