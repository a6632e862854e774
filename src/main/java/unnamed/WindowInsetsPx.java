/*
 * Immutable pixel insets for the four window edges, with value equality, a matching hash and a
 * readable string. ZERO holds all-zero insets.
 */
package unnamed;

public final class WindowInsetsPx {
    public static final WindowInsetsPx ZERO = new WindowInsetsPx(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public WindowInsetsPx(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WindowInsetsPx)) {
            return false;
        }
        WindowInsetsPx windowInsetsPx = (WindowInsetsPx) obj;
        // Equal only when all four edges match; objects of other types, including null, are never
        // equal.
        if (this.left == windowInsetsPx.left && this.top == windowInsetsPx.top && this.right == windowInsetsPx.right && this.bottom == windowInsetsPx.bottom) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds left, top, right and then bottom through combine with 31, using only the four
        // edges, so equal insets give equal hashes.
        return Integer.hashCode(this.bottom) + HashUtils2.combine(this.right, HashUtils2.combine(this.top, Integer.hashCode(this.left) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder m = HashUtils2.startBuilder("WindowInsetsPx(left=", this.left, ", top=", this.top, ", right=");
        m.append(this.right);
        m.append(", bottom=");
        m.append(this.bottom);
        m.append(")");
        return m.toString();
    }
}
