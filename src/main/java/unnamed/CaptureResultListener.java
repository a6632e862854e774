/*
 * Capture-result predicate that hands each TotalCaptureResult to the owner's zoomRunnable, cast to
 * ZoomCaptureCallback, and always answers false.
 */
package unnamed;

import android.hardware.camera2.TotalCaptureResult;

public final class CaptureResultListener implements CaptureResultPredicate {
    public final ZoomController owner;

    public CaptureResultListener(ZoomController owner) {
        this.owner = owner;
    }

    @Override
    public final boolean test(TotalCaptureResult result) {
        ((ZoomCaptureCallback) this.owner.zoomRunnable).onCaptureResult(result);
        return false;
    }
}
