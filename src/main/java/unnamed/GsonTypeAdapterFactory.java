package unnamed;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

public final class GsonTypeAdapterFactory implements AdapterFactory {
    public final int kind;

    public GsonTypeAdapterFactory(int i) {
        this.kind = i;
    }

    @Override
    public final JsonTypeAdapter create(JsonMapper jsonMapper, final TypeReference typeReference) {
        int i = this.kind;
        Class rawType = typeReference.rawType;
        switch (i) {
            case 0:
                Type type = typeReference.type;
                boolean isGenericArray = type instanceof GenericArrayType;
                if (isGenericArray || type instanceof Class && ((Class) type).isArray()) {
                    Type componentType;
                    if (isGenericArray) {
                        componentType = ((GenericArrayType) type).getGenericComponentType();
                    } else {
                        componentType = ((Class) type).getComponentType();
                    }
                    JsonTypeAdapter componentAdapter = jsonMapper.getAdapter(new TypeReference(componentType));
                    return new CompositeTypeAdapter(jsonMapper, componentAdapter, com.nimbusds.jose.shaded.gson.internal.$Gson$Types.getRawType(componentType));
                }
                return null;
            case 1:
                if (rawType == Date.class) {
                    return new CompositeTypeAdapter(DateKind.DATE, 2, 2);
                }
                return null;
            case 2:
                if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
                    return null;
                }
                if (!rawType.isEnum()) {
                    rawType = rawType.getSuperclass();
                }
                return new EnumAdapter(rawType);
            case 3:
                throw new AssertionError("Factory should not be used");
            case 4:
                if (rawType == java.sql.Date.class) {
                    return new SqlDateAdapter(0);
                }
                return null;
            case 5:
                if (rawType == Time.class) {
                    return new SqlDateAdapter(1);
                }
                return null;
            default:
                if (rawType == Timestamp.class) {
                    jsonMapper.getClass();
                    final JsonTypeAdapter adapter = jsonMapper.getAdapter(new TypeReference(Date.class));
                    return new TimestampAdapter(adapter, 0);
                }
                return null;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return "";
            default:
                return super.toString();
        }
    }
}
