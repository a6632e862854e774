/*
 * Immutable value holding the outcome of a download transfer: the byte total, whether it ran
 * segmented, and an optional fallback reason. Equality, hashing and the string form all cover all
 * three fields.
 */
package unnamed;

public final class AppDownloadTransferResult {
    public final long totalBytes;
    public final boolean segmented;
    public final String fallbackReason;

    /**
     * The reason comes first here, unlike the field order, so positional callers must pass the
     * string before the long and the boolean.
     */
    public AppDownloadTransferResult(String fallbackReason, long totalBytes, boolean segmented) {
        this.totalBytes = totalBytes;
        this.segmented = segmented;
        this.fallbackReason = fallbackReason;
    }

    public final String getFallbackReason() {
        return this.fallbackReason;
    }

    public final boolean getSegmented() {
        return this.segmented;
    }

    public final long getTotalBytes() {
        return this.totalBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppDownloadTransferResult)) {
            return false;
        }
        AppDownloadTransferResult other = (AppDownloadTransferResult) obj;
        if (this.totalBytes != other.totalBytes) {
            return false;
        }
        if (this.segmented != other.segmented) {
            return false;
        }
        // Intrinsics.areEqual treats two null reasons as equal, so two results without a fallback
        // reason match when their byte totals and flags match.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.fallbackReason, other.fallbackReason);
    }

    public final int hashCode() {
        // Starts from the byte total's hash times 31 and folds in the segmented flag through
        // HashUtils2.combine. A null reason then adds 0, which keeps this consistent with equals
        // treating two nulls as equal.
        int hashWithFlag = HashUtils2.combine(Long.hashCode(this.totalBytes) * 31, 31, this.segmented);
        String reason = this.fallbackReason;
        return hashWithFlag + (reason == null ? 0 : reason.hashCode());
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("AppDownloadTransferResult(totalBytes=");
        sb.append(this.totalBytes);
        sb.append(", segmented=");
        sb.append(this.segmented);
        return HashUtils2.appendFields(sb, ", fallbackReason=", this.fallbackReason, ")").toString();
    }
}
