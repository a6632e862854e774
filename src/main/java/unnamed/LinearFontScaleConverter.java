/*
 * Converts values by a fixed font scale in both directions, with value equality on that scale.
 */
package unnamed;

public final class LinearFontScaleConverter implements FloatConverter {
    public final float fontScale;

    public LinearFontScaleConverter(float fontScale) {
        this.fontScale = fontScale;
    }

    /**
     * toPixels divides and toDp multiplies, so the two are inverses. With fontScale 2,
     * toPixels(10) is 5 and toDp(5) is 10. A scale of 0 makes toPixels return infinity or NaN.
     */
    @Override
    public final float toPixels(float dp) {
        return dp / this.fontScale;
    }

    @Override
    public final float toDp(float pixels) {
        return pixels * this.fontScale;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LinearFontScaleConverter)) {
            return false;
        }
        // Float.compare treats NaN scales as equal and 0.0 and -0.0 as different, which matches
        // Float.hashCode.
        return Float.compare(this.fontScale, ((LinearFontScaleConverter) other).fontScale) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.fontScale);
    }

    @Override
    public final String toString() {
        return HashUtils2.appendFields(new StringBuilder("LinearFontScaleConverter(fontScale="), this.fontScale, ')')
                .toString();
    }
}
