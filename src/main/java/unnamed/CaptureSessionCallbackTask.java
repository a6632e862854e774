/*
 * Deferred callback for a CaptureSessionState, chosen by type: 0 runs the close path, and any
 * other value reports that the session finished. The close path removes the session from the
 * registry's vendorHeaderPatterns and vendorBodyPatterns sets while holding the registry's cache
 * lock. It then marks the session closed and forwards onClosed only when a capture session exists.
 * Both paths pass otherSession, not session, to the state callback.
 */
package unnamed;

import java.util.LinkedHashSet;
import java.util.Objects;

public final class CaptureSessionCallbackTask implements Runnable {
    public final int type;
    public final CaptureSessionState session;
    public final CaptureSessionState otherSession;

    public CaptureSessionCallbackTask(CaptureSessionState captureSessionState, CaptureSessionState captureSessionState2, int i) {
        this.type = i;
        this.session = captureSessionState;
        this.otherSession = captureSessionState2;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                CaptureSessionState captureSessionState = this.session;
                CaptureSessionState captureSessionState2 = this.otherSession;
                SiteBlockedDetector siteBlockedDetector = captureSessionState.registry;
                // Both removals happen under the monitor of registry.cache, so code that also
                // locks that object sees the session gone from both sets or from neither.
                synchronized (siteBlockedDetector.cache) {
                    ((LinkedHashSet) siteBlockedDetector.vendorHeaderPatterns).remove(captureSessionState);
                    ((LinkedHashSet) siteBlockedDetector.vendorBodyPatterns).remove(captureSessionState);
                }
                // markClosed runs before the configured check, so the session is marked closed
                // even when onClosed is not forwarded.
                captureSessionState.markClosed(captureSessionState2);
                if (captureSessionState.captureSession != null) {
                    Objects.requireNonNull(captureSessionState.stateCallback);
                    captureSessionState.stateCallback.onClosed(captureSessionState2);
                    return;
                }
                Logger3.warn("SyncCaptureSessionBase", "[" + captureSessionState + "] Cannot call onClosed() when the CameraCaptureSession is not correctly configured.");
                return;
            default:
                CaptureSessionState captureSessionState3 = this.session;
                CaptureSessionState captureSessionState4 = this.otherSession;
                // requireNonNull throws NullPointerException when stateCallback is unset, before
                // any callback is attempted.
                Objects.requireNonNull(captureSessionState3.stateCallback);
                captureSessionState3.stateCallback.onSessionFinished(captureSessionState4);
                return;
        }
    }
}
