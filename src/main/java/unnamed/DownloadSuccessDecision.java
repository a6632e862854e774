package unnamed;

/**
 * Outcome flags for a successful download.
 */
public final class DownloadSuccessDecision {

    /**
     * True if the tracked download entry should be removed.
     */
    public final boolean shouldRemoveTrackedDownload;
    /**
     * True if the download should be added to the downloaded list.
     */
    public final boolean shouldAddDownloaded;
    /**
     * True if the success action should be emitted.
     */
    public final boolean shouldEmitSuccessAction;
    /**
     * Creation date of the download, may be null.
     */
    public final Long creationDate;

    /**
     * No validation is done. creationDate may be null.
     */
    public DownloadSuccessDecision(boolean shouldRemoveTrackedDownload, boolean shouldAddDownloaded, boolean shouldEmitSuccessAction, Long creationDate) {
        this.shouldRemoveTrackedDownload = shouldRemoveTrackedDownload;
        this.shouldAddDownloaded = shouldAddDownloaded;
        this.shouldEmitSuccessAction = shouldEmitSuccessAction;
        this.creationDate = creationDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DownloadSuccessDecision)) {
            return false;
        }
        DownloadSuccessDecision downloadSuccessDecision = (DownloadSuccessDecision) obj;
        // The three flags are compared directly, and creationDate is compared through kotlin.jvm.internal.Intrinsics.areEqual.
        return this.shouldRemoveTrackedDownload == downloadSuccessDecision.shouldRemoveTrackedDownload && this.shouldAddDownloaded == downloadSuccessDecision.shouldAddDownloaded && this.shouldEmitSuccessAction == downloadSuccessDecision.shouldEmitSuccessAction && kotlin.jvm.internal.Intrinsics.areEqual(this.creationDate, downloadSuccessDecision.creationDate);
    }

    @Override
    public final int hashCode() {
        // Covers the same four fields as equals, so the two must change together. A null
        // creationDate adds 0.
        int hash = HashUtils2.combine(HashUtils2.combine(Boolean.hashCode(this.shouldRemoveTrackedDownload) * 31, 31, this.shouldAddDownloaded), 31, this.shouldEmitSuccessAction);
        Long l = this.creationDate;
        return hash + (l == null ? 0 : l.hashCode());
    }

    @Override
    public final String toString() {
        // start writes the first two flags. The third flag and creationDate are
        // appended after it.
        return StringFormatter.start("DownloadSuccessDecision(shouldRemoveTrackedDownload=", ", shouldAddDownloaded=",
                ", shouldEmitSuccessAction=", this.shouldRemoveTrackedDownload, this.shouldAddDownloaded).append(this.shouldEmitSuccessAction).append(", creationDate=").append(this.creationDate).append(")").toString();
    }
}
