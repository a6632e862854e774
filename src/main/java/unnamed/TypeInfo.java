/*
 * A value object that holds three descriptions of one type: an aw0 stored as rawType, a
 * java.lang.reflect.Type and an mm7. Equality, hashing and the printed form all use exactly these
 * three fields.
 */
package unnamed;

import java.lang.reflect.Type;

public final class TypeInfo {
    public final aw0 rawType;
    public final Type reifiedType;
    public final mm7 kotlinType;

    /**
     * The parameter named type is stored in rawType, and toString prints it under the label
     * "type=".
     */
    public TypeInfo(aw0 type, Type reifiedType, mm7 kotlinType) {
        this.rawType = type;
        this.reifiedType = reifiedType;
        this.kotlinType = kotlinType;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeInfo)) {
            return false;
        }
        TypeInfo typeInfo = (TypeInfo) other;
        // Each field is compared with its own equals, so all three fields must be non-null or this
        // throws NullPointerException; hashCode has the same requirement.
        if (!this.rawType.equals(typeInfo.rawType)) {
            return false;
        }
        if (!this.reifiedType.equals(typeInfo.reifiedType)) {
            return false;
        }
        if (!this.kotlinType.equals(typeInfo.kotlinType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.rawType.hashCode();
        // This combines the field hashes with multiplier 31: field hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026, and it agrees with equals because both use the same three fields.
        return (((hashCode * 31) + this.reifiedType.hashCode()) * 31) + this.kotlinType.hashCode();
    }

    @Override
    public final String toString() {
        return "TypeInfo(type=" + this.rawType + ", reifiedType=" + this.reifiedType + ", kotlinType=" + this.kotlinType + ')';
    }
}
