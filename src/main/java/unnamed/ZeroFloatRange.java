/*
 * Every instance equals every other and shares one constant hash, and toString always returns
 * "0.0..0.0".
 */
package unnamed;

/** The empty float range 0.0..0.0. */
public final class ZeroFloatRange {
    public static boolean lessThanOrEqual(Comparable a, Comparable b) {
        // Both values must be Numbers and are compared after conversion to float.
        return ((Number) a).floatValue() <= ((Number) b).floatValue();
    }

    public final boolean equals(Object other) {
        return other instanceof ZeroFloatRange;
    }

    public final int hashCode() {
        return Float.hashCode(0.0f) + (Float.hashCode(0.0f) * 31);
    }

    public final String toString() {
        return "0.0..0.0";
    }
}
