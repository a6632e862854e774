/*
 * Immutable pair of pixel width and height with value equality: equal sizes compare equal and hash
 * alike.
 */
package unnamed;

public final class AdaptiveWindowPx {
    public final int width;
    public final int height;

    public AdaptiveWindowPx(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof AdaptiveWindowPx)) {
            return false;
        }
        AdaptiveWindowPx other = (AdaptiveWindowPx) object;
        if (width != other.width) {
            return false;
        }
        return height == other.height;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * width + height, since Integer.hashCode returns the value itself; width
        // 2 and height 3 give 65.
        int result = Integer.hashCode(width) * 31;
        return Integer.hashCode(height) + result;
    }

    @Override
    public final String toString() {
        return "AdaptiveWindowPx(width=" + width + ", height=" + height + ")";
    }
}
