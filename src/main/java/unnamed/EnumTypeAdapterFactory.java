/*
 * Builds an EnumValueAdapter for concrete enum types and returns null for every other type,
 * including Enum itself, so other factories can handle those.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

public class EnumTypeAdapterFactory implements ValueAdapterFactory {

    @Override
    public final ValueAdapter create(JsonEngine gson, TypeToken typeToken) {
        Class rawType = typeToken.getRawType();
        if (!Enum.class.isAssignableFrom(rawType) || rawType == Enum.class) {
            return null;
        }
        // An enum constant with its own body is an anonymous subclass for which isEnum() is false,
        // so its superclass, the declaring enum, is used instead.
        if (!rawType.isEnum()) {
            rawType = rawType.getSuperclass();
        }
        return new EnumValueAdapter(rawType);
    }
}
