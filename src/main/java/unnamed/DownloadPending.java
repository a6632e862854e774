/*
 * Immutable progress value holding downloaded and total byte counts; two instances are equal
 * exactly when both counts match, hashCode mixes both, and toString prints
 * Pending(downloadedBytes=…, totalBytes=…).
 */
package unnamed;

public final class DownloadPending extends DownloadStatus {
    public final long downloadedBytes;
    public final long totalBytes;

    public DownloadPending(long downloadedBytes, long totalBytes) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DownloadPending)) {
            return false;
        }

        DownloadPending that = (DownloadPending) other;
        if (this.downloadedBytes != that.downloadedBytes) {
            return false;
        }
        return this.totalBytes == that.totalBytes;
    }

    @Override
    public final int hashCode() {
        int result = Long.hashCode(this.downloadedBytes);
        // The result is 31 times the downloaded hash plus the total hash, so downloadedBytes 1 and
        // totalBytes 2 give 31 + 2 = 33.
        return Long.hashCode(this.totalBytes) + (result * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = HashUtils2.startBuilder("Pending(downloadedBytes=", this.downloadedBytes, ", totalBytes=");
        return StringFormatter.appendAndBuild(this.totalBytes, ")", sb);
    }
}
