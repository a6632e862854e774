/*
 * Immutable value pairing a session with its restore scan result, an attempt count and an
 * elapsed-realtime retry time, with field-by-field equality, hashing and a readable string form.
 */
package unnamed;

import com.evvitia.roboform.main.ui.bubblecompat.AppBubbleTaskSessionRestoreScanResult;

public final class BubbleTaskAttestation {
    public final AppBubbleTaskSession session;
    public final AppBubbleTaskSessionRestoreScanResult scanResult;
    public final int attemptCount;
    public final long retryAtElapsedRealtime;

    public BubbleTaskAttestation(AppBubbleTaskSession session,
                                 AppBubbleTaskSessionRestoreScanResult scanResult,
                                 int attemptCount,
                                 long retryAtElapsedRealtime) {
        this.session = session;
        this.scanResult = scanResult;
        this.attemptCount = attemptCount;
        this.retryAtElapsedRealtime = retryAtElapsedRealtime;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BubbleTaskAttestation)) return false;

        BubbleTaskAttestation that = (BubbleTaskAttestation) other;
        // session is compared with equals but scanResult by identity; equals and hashCode
        // dereference both, so both must be non-null.
        return session.equals(that.session) &&
                scanResult == that.scanResult &&
                attemptCount == that.attemptCount &&
                retryAtElapsedRealtime == that.retryAtElapsedRealtime;
    }

    @Override
    public int hashCode() {
        // Folds session, then scanResult, with multiplier 31, passes the running value and
        // attemptCount through HashUtils2.combine, and adds the Long hash of the retry time last.
        int result = session.hashCode() * 31;
        result = (scanResult.hashCode() + result) * 31;
        result = HashUtils2.combine(attemptCount, result, 31);
        return Long.hashCode(retryAtElapsedRealtime) + result;
    }

    @Override
    public String toString() {
        return "BubbleTaskAttestation(session=" + session +
                ", scanResult=" + scanResult +
                ", attemptCount=" + attemptCount +
                ", retryAtElapsedRealtime=" + retryAtElapsedRealtime + ")";
    }
}
