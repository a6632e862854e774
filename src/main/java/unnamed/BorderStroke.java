/*
 * Immutable value pairing a stroke width with a brush. Equality and hashing use both fields, and
 * the width is compared and printed through qy1 helpers rather than raw float operators.
 */
package unnamed;

public final class BorderStroke {
    public final js6 brush;
    public final float width;

    public BorderStroke(float f, js6 brush) {
        this.width = f;
        this.brush = brush;
    }

    @Override
    public boolean equals(Object obj) {
        return (this == obj) || ((obj instanceof BorderStroke) && qy1.b(this.width, ((BorderStroke) obj).width) && this.brush.equals(((BorderStroke) obj).brush));
    }

    @Override
    public int hashCode() {
        // The usual 31-multiplier combine: a width hash h and a brush hash b give 31*h + b.
        int hashCode = Float.hashCode(this.width);
        return this.brush.hashCode() + (hashCode * 31);
    }

    @Override
    public String toString() {
        String strC = qy1.c(this.width);
        js6 brush = this.brush;
        return "BorderStroke(width=" + strC + ", brush=" + brush + ")";
    }
}
