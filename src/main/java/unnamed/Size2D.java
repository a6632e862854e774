/*
 * Immutable width-by-height pair with exact equality, a hash based on 31 and text of the form
 * "WxH", such as 1920x1080.
 */
package unnamed;

public final class Size2D implements Comparable {
    public final int width;
    public final int height;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || Size2D.class != obj.getClass()) {
            return false;
        }
        Size2D size2D = (Size2D) obj;
        return this.width == size2D.width && this.height == size2D.height;
    }

    @Override
    public final int hashCode() {
        // For example, 2x3 hashes to 2 * 31 + 3 = 65.
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        return this.width + "x" + this.height;
    }

    public Size2D(int i, int i2) {
        this.width = i;
        this.height = i2;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        // Orientation is ignored, because sides are compared as longer and shorter. 1920x1080
        // against 1280x720 returns -1. Against 1080x1920 it returns 0, as does 1000x100 against
        // 500x500, where one side is larger and the other smaller.
        Size2D size2D = (Size2D) obj;
        int width = this.width;
        int height = this.height;
        int iMax = Math.max(width, height);
        int i = size2D.width;
        int i2 = size2D.height;
        // larger in both dimensions sorts first
        if (iMax > Math.max(i, i2) && Math.min(width, height) > Math.min(i, i2)) {
            return -1;
        }
        if (Math.max(width, height) < Math.max(i, i2) && Math.min(width, height) < Math.min(i, i2)) {
            return 1;
        }
        return 0;
    }
}
