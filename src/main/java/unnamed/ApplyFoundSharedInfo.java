/*
 * Immutable value holding an optional error text and two flags for whether the delete-share and
 * reject-share menu items are shown, with field-wise equality, hashing and a readable string form.
 */
package unnamed;

public final class ApplyFoundSharedInfo {
    public final String error;
    public final boolean showDeleteShareMenuItem;
    public final boolean showRejectShareMenuItem;

    public ApplyFoundSharedInfo(String error, boolean showDeleteShareMenuItem, boolean showRejectShareMenuItem) {
        this.showDeleteShareMenuItem = showDeleteShareMenuItem;
        this.showRejectShareMenuItem = showRejectShareMenuItem;
        this.error = error;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ApplyFoundSharedInfo)) {
            return false;
        }
        ApplyFoundSharedInfo applyFoundSharedInfo = (ApplyFoundSharedInfo) other;
        // Equal only when both flags match and the error texts are both null or equal strings.
        return this.showDeleteShareMenuItem == applyFoundSharedInfo.showDeleteShareMenuItem && this.showRejectShareMenuItem == applyFoundSharedInfo.showRejectShareMenuItem && kotlin.jvm.internal.Intrinsics.areEqual(this.error, applyFoundSharedInfo.error);
    }

    public final int hashCode() {
        // Standard 31-based combination: with both flags false and a null error, the hash is
        // (1237*31+1237)*31, which is 1227104.
        int combine = (Boolean.hashCode(this.showDeleteShareMenuItem) * 31 + Boolean.hashCode(this.showRejectShareMenuItem)) * 31;
        String errorText = this.error;
        return combine + (errorText == null ? 0 : errorText.hashCode());
    }

    public final String toString() {
        return "ApplyFoundSharedInfo(showDeleteShareMenuItem=" + this.showDeleteShareMenuItem
                + ", showRejectShareMenuItem=" + this.showRejectShareMenuItem + ", error=" + this.error + ")";
    }
}
