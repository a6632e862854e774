/*
 * Immutable size that precomputes its longer and shorter side, whatever the orientation.
 */
package unnamed;

import android.util.Size;

public final class SmartSize {
    public final Size size;
    public final int longerSide;
    public final int shorterSide;

    public SmartSize(int width, int height) {
        size = new Size(width, height);
        longerSide = Math.max(this.size.getWidth(), this.size.getHeight());
        shorterSide = Math.min(this.size.getWidth(), this.size.getHeight());
    }

    public int getLong() {
        return longerSide;
    }

    public int getShort() {
        return shorterSide;
    }

    @Override
    public final String toString() {
        // Long side first: 1080x1920 and 1920x1080 both give SmartSize(1920x1080).
        return "SmartSize(" + this.longerSide + "x" + this.shorterSide + ")";
    }
}
