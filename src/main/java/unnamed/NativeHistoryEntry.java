/*
 * Immutable pair of two nullable URL strings with value-based equals and hashCode.
 */
package unnamed;

public final class NativeHistoryEntry {

    public final String url;
    public final String originalUrl;

    public NativeHistoryEntry(String url, String originalUrl) {
        this.url = url;
        this.originalUrl = originalUrl;
    }

    @Override
    public final String toString() {
        return "NativeHistoryEntry(url=" + this.url + ", originalUrl=" + this.originalUrl + ")";
    }

    @Override
    public final int hashCode() {
        String str = this.url;
        // A null field hashes as 0, and the url hash is scaled by 31 before originalUrl's is
        // added. So (null, null) hashes to 0, and swapping the two fields usually changes the
        // hash.
        int result = (str == null ? 0 : str.hashCode()) * 31;
        String str2 = this.originalUrl;
        return result + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativeHistoryEntry)) {
            return false;
        }
        NativeHistoryEntry that = (NativeHistoryEntry) obj;
        // areEqual treats two nulls as equal and otherwise calls equals.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.url, that.url)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.originalUrl, that.originalUrl)) {
            return false;
        }
        return true;
    }
}
