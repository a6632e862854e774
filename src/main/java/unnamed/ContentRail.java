/*
 * Immutable value holder for a width and start and end insets in dp. Equality, hashing and the
 * string form all cover the same three fields.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentRail {
    public final int widthDp;

    public final int startInsetDp;

    public final int endInsetDp;

    public ContentRail(int widthDp, int startInsetDp, int endInsetDp) {
        this.widthDp = widthDp;
        this.startInsetDp = startInsetDp;
        this.endInsetDp = endInsetDp;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ContentRail)) {
            return false;
        } else {
            ContentRail rail = (ContentRail) other;
            // Two rails are equal only when all three dimensions match, and the checks stop at the
            // first difference.
            if (this.widthDp != rail.widthDp) {
                return false;
            } else if (this.startInsetDp != rail.startInsetDp) {
                return false;
            } else {
                return this.endInsetDp == rail.endInsetDp;
            }
        }
    }

    @Override
    public int hashCode() {
        // The three fields are folded in declaration order with factor 31. Equal rails therefore
        // always produce equal hashes, which keeps hashCode consistent with equals.
        int result = Integer.hashCode(this.widthDp);
        result = HashUtils2.combine(this.startInsetDp, result * 31, 31);
        return result + Integer.hashCode(this.endInsetDp);
    }

    @Override
    @NotNull
    public String toString() {
        return "ContentRail(widthDp=" + this.widthDp + ", startInsetDp=" + this.startInsetDp + ", endInsetDp=" + this.endInsetDp + ")";
    }
}
