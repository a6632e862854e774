/*
 * Hands out one adapter for a single family of raw types and declines every other type by
 * returning null. Kind 0 matches exactly Number and returns the stored adapter, kind 1 matches
 * exactly Object and wraps the stored value in a new ObjectTypeAdapter2 per call, and any other
 * kind matches Calendar or GregorianCalendar. Matching compares rawType by identity, so a subclass
 * such as Integer does not match kind 0.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;

public final class TypeAdapterFactory2 implements AdapterFactory {
    public final int kind;
    public final Object value;

    public TypeAdapterFactory2(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final JsonAdapter create(JsonContext context, TypeInfo typeInfo) {
        switch (this.kind) {
            case 0:
                if (typeInfo.rawType != Number.class) {
                    return null;
                }
                return (NumberTypeAdapter) this.value;
            case 1:
                if (typeInfo.rawType != Object.class) {
                    return null;
                }
                return new ObjectTypeAdapter2(context, (NumberAdapter) this.value);
            default:
                Class rawType = typeInfo.rawType;
                if (rawType != Calendar.class && rawType != GregorianCalendar.class) {
                    return null;
                }
                return (CalendarTypeAdapter) this.value;
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                // Only kind 2 has descriptive text; every other kind, including higher kinds that
                // create treats as Calendar, falls back to Object.toString.
                return "Factory[type=" + Calendar.class.getName() + "+" + GregorianCalendar.class.getName() + ",adapter=" + ((CalendarTypeAdapter) this.value) + "]";
            default:
                return super.toString();
        }
    }
}
