/*
 * Immutable dialog event that carries a file item to open in the browser, two flags and an
 * optional target URL, with value-based equality over all four fields.
 */
package unnamed;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class OpenWebBrowserData extends DialogEvent {
    public final FileItem fileItem;
    public final boolean fillRequired;
    public final boolean submitRequired;
    public final String targetUrl;

    public OpenWebBrowserData(FileItem fileItem, boolean fillRequired, boolean submitRequired, String targetUrl) {
        this.fileItem = fileItem;
        this.fillRequired = fillRequired;
        this.submitRequired = submitRequired;
        this.targetUrl = targetUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenWebBrowserData)) {
            return false;
        }
        OpenWebBrowserData other = (OpenWebBrowserData) obj;
        // Intrinsics.areEqual compares fileItem and targetUrl null-safely, so two events with null
        // URLs and equal other fields are equal.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.fileItem, other.fileItem) && this.fillRequired == other.fillRequired && this.submitRequired == other.submitRequired && kotlin.jvm.internal.Intrinsics.areEqual(this.targetUrl, other.targetUrl);
    }

    @Override
    public final int hashCode() {
        // fileItem.hashCode() is called directly, so hashing needs a non-null fileItem. The two
        // flags are folded in through HashUtils2.combine with 31, and a null targetUrl adds 0.
        int result = HashUtils2.combine(HashUtils2.combine(this.fileItem.hashCode() * 31, 31, this.fillRequired), 31, this.submitRequired);
        String str = this.targetUrl;
        return result + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "OpenWebBrowserData(fileItem=" + this.fileItem + ", fillRequired=" + this.fillRequired + ", submitRequired=" + this.submitRequired + ", targetUrl=" + this.targetUrl + ")";
    }
}
