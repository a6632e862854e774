/*
 * Creates empty EnumMap or EnumSet instances for a declared generic type, taking the enum class
 * from the type's first type argument. The kind chosen at construction selects both the collection
 * and the error helper. Kinds 0 and 2 build an EnumMap, while 1 and any other value build an
 * EnumSet. Kinds 0 and the default report a bad type through throwGsonJsonIoException, and kinds 1
 * and 2 through throwJsonIoException.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements ObjectFactory, InstanceFactory {
    public final int kind;
    public final Type type;

    public EnumCollectionFactory(int kind, Type type) {
        this.kind = kind;
        this.type = type;
    }

    @Override // unnamed.ObjectFactory
    public final Object create() {
        switch (this.kind) {
            case 0:
                Type mapType = this.type;
                // A raw type carries no type arguments, so no enum class can be found and it is
                // reported as invalid.
                if (!(mapType instanceof ParameterizedType)) {
                    TypeSerializer.throwGsonJsonIoException(mapType, "Invalid EnumMap type: ");
                    return null;
                }
                Type mapKeyType = ((ParameterizedType) mapType).getActualTypeArguments()[0];
                // A wildcard or type variable as first argument is not a Class and is reported the
                // same way.
                if (mapKeyType instanceof Class) {
                    return new EnumMap((Class) mapKeyType);
                }
                TypeSerializer.throwGsonJsonIoException(mapType, "Invalid EnumMap type: ");
                return null;
            case 1:
                Type setType = this.type;
                if (!(setType instanceof ParameterizedType)) {
                    TypeSerializer.throwJsonIoException(setType, "Invalid EnumSet type: ");
                    return null;
                }
                Type setElementType = ((ParameterizedType) setType).getActualTypeArguments()[0];
                if (setElementType instanceof Class) {
                    return EnumSet.noneOf((Class) setElementType);
                }
                TypeSerializer.throwJsonIoException(setType, "Invalid EnumSet type: ");
                return null;
            case 2:
                Type enumMapType = this.type;
                if (!(enumMapType instanceof ParameterizedType)) {
                    TypeSerializer.throwJsonIoException(enumMapType, "Invalid EnumMap type: ");
                    return null;
                }
                Type enumKeyType = ((ParameterizedType) enumMapType).getActualTypeArguments()[0];
                if (enumKeyType instanceof Class) {
                    return new EnumMap((Class) enumKeyType);
                }
                TypeSerializer.throwJsonIoException(enumMapType, "Invalid EnumMap type: ");
                return null;
            default:
                Type enumSetType = this.type;
                if (!(enumSetType instanceof ParameterizedType)) {
                    TypeSerializer.throwGsonJsonIoException(enumSetType, "Invalid EnumSet type: ");
                    return null;
                }
                Type enumElementType = ((ParameterizedType) enumSetType).getActualTypeArguments()[0];
                if (enumElementType instanceof Class) {
                    return EnumSet.noneOf((Class) enumElementType);
                }
                TypeSerializer.throwGsonJsonIoException(enumSetType, "Invalid EnumSet type: ");
                return null;
        }
    }
}
