/*
 * Value object for a paused download, holding downloaded and total byte counts and the pause
 * cause, with field-by-field equality, hashing and a Paused(...) string.
 */
package unnamed;

import com.evvitia.roboform.web.download.AppDownloadPauseCause;

public final class PausedDownloadState extends DownloadState {
    public final long component1;
    public final long component2;
    public final AppDownloadPauseCause pauseCause;

    public PausedDownloadState(long downloadedBytes, long totalBytes, AppDownloadPauseCause pauseCause) {
        super();
        // getClass() throws NullPointerException for a null cause at construction, so hashCode and
        // toString can rely on it being set.
        pauseCause.getClass();
        this.component1 = downloadedBytes;
        this.component2 = totalBytes;
        this.pauseCause = pauseCause;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PausedDownloadState)) {
            return false;
        } else {
            PausedDownloadState state = (PausedDownloadState) other;
            if (this.component1 != state.component1) {
                return false;
            } else if (this.component2 != state.component2) {
                return false;
            } else {
                // The cause is compared by identity, not equals(), so two distinct but equal cause
                // objects make the states unequal.
                return this.pauseCause == state.pauseCause;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Starts from the downloaded count's hash; the total and the cause are folded in after it.
        int result = Long.hashCode(this.component1);
        result = HashUtils2.combine(result * 31, this.component2, 31);
        return result + this.pauseCause.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder builder = HashUtils2.startBuilder("Paused(downloadedBytes=", this.component1, ", totalBytes=");
        builder.append(this.component2);
        builder.append(", pauseCause=").append(this.pauseCause);
        builder.append(")");
        return builder.toString();
    }
}
