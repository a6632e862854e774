/*
 * Value pair of window width and height in dp; equality needs both to match, and the hash is
 * width's hash times 31 plus height's.
 */
package unnamed;

public final class WindowSizeDp {
    public final int height;
    public final int width;

    /**
     * The first argument is the width and the second the height, so (360, 640) and (640, 360) are
     * different sizes.
     */
    public WindowSizeDp(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowSizeDp)) {
            return false;
        }
        WindowSizeDp windowSizeDp = (WindowSizeDp) obj;
        return this.width == windowSizeDp.width && this.height == windowSizeDp.height;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.height) + ((Integer.hashCode(this.width) + 0) * 31);
    }

    @Override
    public final String toString() {
        return HashUtils2.describe("AdaptiveWindowDp(width=", this.width, ", height=", this.height, ")");
    }
}
