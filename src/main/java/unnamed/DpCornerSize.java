/*
 * Corner size given in dp that is turned into pixels through the ColorScheme passed to apply. Two
 * sizes are equal when DpHolder.areEqual says their dp values match.
 */
package unnamed;

public final class DpCornerSize implements LongFloatFunction {
    public final float size;


    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof DpCornerSize) && DpHolder.areEqual(this.size, ((DpCornerSize) obj).size);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.size);
    }

    @Override
    public final String toString() {
        // For a size of 4f this gives "CornerSize(size = 4.0.dp)".
        return "CornerSize(size = " + this.size + ".dp)";
    }

    public DpCornerSize(float f) {
        this.size = f;
    }

    @Override
    public final float apply(long j, ColorScheme colorScheme) {
        // Only the dp value is converted, and the long argument is not used.
        return colorScheme.toPx(this.size);
    }
}
