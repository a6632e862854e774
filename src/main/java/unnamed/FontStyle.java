/*
 * Wraps an int style as a value: two instances are equal and hash alike exactly when their style
 * numbers match, and toString names 0 as Normal, 1 as Italic and anything else as Invalid.
 */
package unnamed;

public final class FontStyle {
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof FontStyle) && this.style == ((FontStyle) obj).style;
    }

    @Override
    public final int hashCode() {
        return this.style;
    }

    public FontStyle(int i) {
        this.style = i;
    }

    public final int style;

    @Override
    public final String toString() {
        int i = this.style;
        return i == 0 ? "Normal" : i == 1 ? "Italic" : "Invalid";
    }
}
