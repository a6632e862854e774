/*
 * Immutable value wrapping one color int; two instances are equal when their colors match, and
 * toString prints "ApplyImmediately(color=…)".
 */
package unnamed;

public final class ApplyImmediatelyColor {
    public final int color;

    public ApplyImmediatelyColor(int color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApplyImmediatelyColor)) {
            return false;
        }
        return this.color == ((ApplyImmediatelyColor) obj).color;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.color);
    }

    @Override
    public final String toString() {
        return HashUtils2.concat("ApplyImmediately(color=", this.color, ")");
    }
}
