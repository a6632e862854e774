/*
 * Tests capture results against one frame number, and calls the stored completer with null on the
 * first match.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureCompleterListener implements CaptureResultPredicate {
    public final long frameNumber;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;

    public CaptureCompleterListener(long frameNumber,
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer) {
        this.frameNumber = frameNumber;
        this.completer = completer;
    }

    @Override // unnamed.CaptureResultPredicate
    public final boolean matches(TotalCaptureResult totalCaptureResult) {
        // On a mismatch the completer is not touched, so the caller can keep offering later
        // results.
        if (!CaptureUtils.hasFrameNumber(totalCaptureResult, this.frameNumber)) {
            return false;
        }
        // The completer is called only when the frame number matches, and that match is reported
        // by returning true.
        this.completer.b(null);
        return true;
    }
}
