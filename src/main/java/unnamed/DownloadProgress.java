/*
 * An immutable value describing one point in a download's progress: percent, bytes downloaded so
 * far and total bytes. equals, hashCode and toString all cover the same three fields, so instances
 * can be compared, hashed and logged as plain values.
 */
package unnamed;

public final class DownloadProgress extends DownloadState {
    public final int percent;
    public final long downloadedBytes;
    public final long totalBytes;

    public DownloadProgress(int i, long j, long j2) {
        this.percent = i;
        this.downloadedBytes = j;
        this.totalBytes = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadProgress)) {
            return false;
        }
        DownloadProgress other = (DownloadProgress) obj;
        if (this.percent != other.percent) {
            return false;
        }
        if (this.downloadedBytes != other.downloadedBytes) {
            return false;
        }
        return this.totalBytes == other.totalBytes;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Uses the same three fields as equals, so equal instances always hash alike.
        // HashUtils2.combine mixes the scaled percent hash with the downloadedBytes hash, and the
        // totalBytes hash is then added.
        return Long.hashCode(this.totalBytes) + HashUtils2.combine(Integer.hashCode(this.percent) * 31, Long.hashCode(this.downloadedBytes), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "Progress(percent=" + this.percent + ", downloadedBytes=" + this.downloadedBytes + ", totalBytes=" + this.totalBytes + ")";
    }
}
