/*
 * Immutable pair of a download resume action and a total byte count, with value-based equality,
 * hashing and text.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadResumeAction;

public final class AppDownloadResumeDecision {
    public final AppDownloadResumeAction action;
    public final long totalBytes;

    public AppDownloadResumeDecision(final AppDownloadResumeAction action, final long n) {
        this.action = action;
        this.totalBytes = n;
    }

    /**
     * The default decision is RESTART with 0 total bytes.
     */
    public AppDownloadResumeDecision() {
        this(AppDownloadResumeAction.RESTART, 0L);
    }

    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AppDownloadResumeDecision)) {
            return false;
        }
        final AppDownloadResumeDecision appDownloadResumeDecision = (AppDownloadResumeDecision) o;
        // action is compared with ==, so a match needs the same action instance and an equal byte
        // count.
        return this.action == appDownloadResumeDecision.action && this.totalBytes == appDownloadResumeDecision.totalBytes;
    }

    public int hashCode() {
        // The action hash times 31 plus the byte-count hash, consistent with equals.
        return this.action.hashCode() * 31 + Long.hashCode(this.totalBytes);
    }

    public String toString() {
        return "AppDownloadResumeDecision(action=" + this.action + ", totalBytes=" + this.totalBytes + ")";
    }
}
