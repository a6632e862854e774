/*
 * Wraps a float dp value, ordering and printing it with NaN standing for unspecified. compare
 * returns 0 when either side is NaN, so NaN ties with any value, while equals and areEqual use
 * Float.compare, where NaN equals NaN and 0.0 differs from -0.0.
 */
package unnamed;

public final class DpHolder implements Comparable {
    public final float value;

    public DpHolder(float value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        // Casts the argument, so a non-DpHolder throws ClassCastException.
        return compare(this.value, ((DpHolder) other).value);
    }

    public static int compare(float a, float b) {
        int result;
        if (!Float.isNaN(a) && !Float.isNaN(b)) {
            result = Float.compare(a, b);
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if (!(other instanceof DpHolder)) {
            return false;
        }
        if (Float.compare(this.value, ((DpHolder) other).value) != 0) {
            result = false;
        }

        return result;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.value);
    }

    @Override
    public final String toString() {
        float current = this.value;
        return describe(current);
    }

    public static String describe(float dp) {
        String text;
        if (Float.isNaN(dp)) {
            text = "Dp.Unspecified";
        } else {
            // 2.5f prints as 2.5.dp; NaN instead gives Dp.Unspecified.
            text = dp + ".dp";
        }

        return text;
    }

    public static final boolean areEqual(float a, float b) {
        return Float.compare(a, b) == 0;
    }
}
