/*
 * Immutable pixel geometry of the floating overlay: its width and height, a view size, and the
 * unsafe insets at the top and bottom. All five fields are set once in the constructor. Two
 * instances are equal exactly when every field matches, and the hash and string forms are built
 * from the same five values.
 */
package unnamed;

/**
 * Geometry of the floating overlay in pixels.
 */
public final class AccessOverlayBounds {
    public final int widthPx;
    public final int heightPx;
    public final int viewSizePx;
    public final int topUnsafeInsetPx;
    public final int bottomUnsafeInsetPx;

    public AccessOverlayBounds(int widthPx, int heightPx, int viewSizePx, int topUnsafeInsetPx, int bottomUnsafeInsetPx) {
        this.widthPx = widthPx;
        this.heightPx = heightPx;
        this.viewSizePx = viewSizePx;
        this.topUnsafeInsetPx = topUnsafeInsetPx;
        this.bottomUnsafeInsetPx = bottomUnsafeInsetPx;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccessOverlayBounds)) {
            return false;
        }
        AccessOverlayBounds that = (AccessOverlayBounds) other;
        if (widthPx != that.widthPx) {
            return false;
        }
        if (heightPx != that.heightPx) {
            return false;
        }
        if (viewSizePx != that.viewSizePx) {
            return false;
        }
        if (topUnsafeInsetPx != that.topUnsafeInsetPx) {
            return false;
        }
        return bottomUnsafeInsetPx == that.bottomUnsafeInsetPx;
    }

    @Override
    public final int hashCode() {
        // The hash starts from widthPx times 31. HashUtils2.combine then folds in height, view
        // size and top inset in turn, each with multiplier 31, and the bottom inset is added last.
        // Every field compared in equals feeds in, so equal bounds give equal hashes.
        int hash = Integer.hashCode(this.widthPx) * 31;
        int withHeight = HashUtils2.combine(heightPx, hash, 31);
        int withViewSize = HashUtils2.combine(viewSizePx, withHeight, 31);
        int withTopInset = HashUtils2.combine(topUnsafeInsetPx, withViewSize, 31);
        return Integer.hashCode(bottomUnsafeInsetPx) + withTopInset;
    }

    @Override
    public final String toString() {
        // The printed prefix reads "RFAccessOverlayBounds(", not the class name. HashUtils2
        // appends each label and value pair into one builder, which ends with ")".
        StringBuilder builder = HashUtils2.startBuilder("RFAccessOverlayBounds(widthPx=", widthPx, ", heightPx=", heightPx, ", viewSizePx=");
        HashUtils2.appendFields(builder, viewSizePx, ", topUnsafeInsetPx=", topUnsafeInsetPx, ", bottomUnsafeInsetPx=");
        return HashUtils2.appendFields(builder, bottomUnsafeInsetPx, ")").toString();
    }
}
