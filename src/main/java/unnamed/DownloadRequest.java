/*
 * Immutable value pairing a download URL with a type string, compared and hashed on both fields.
 */
package unnamed;

public final class DownloadRequest {
    public final String url;
    public final String type;

    public DownloadRequest(String downloadUrl, String sourceId) {
        // Throws NullPointerException for a null URL; the type is stored without a check.
        downloadUrl.getClass();
        this.url = downloadUrl;
        this.type = sourceId;
    }

    public final boolean equals(Object other) {
        // Only an exact DownloadRequest can be equal.
        if (other == null || !other.getClass().equals(DownloadRequest.class)) {
            return false;
        }
        DownloadRequest otherRequest = (DownloadRequest) other;
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.url, otherRequest.url) &&
                kotlin.jvm.internal.Intrinsics.areEqual(this.type, otherRequest.type)) {
            return true;
        }
        return false;
    }

    public final int hashCode() {
        // Folds url, then type, with multiplier 37 and adds the fixed 114 that toString also
        // prints.
        int hash = (629 + this.url.hashCode()) * 37;
        return (this.type.hashCode() + hash) * 37 + 114;
    }

    public final String toString() {
        return "Download request url: " + this.url + " type: " + this.type + " size: 114";
    }
}
