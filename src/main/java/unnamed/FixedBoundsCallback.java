/*
 * ScanCallback that ignores every event, always reports ready, returns 0 from onBuffer and
 * supplies one fixed rectangle as its bounds.
 */
package unnamed;

import android.graphics.Rect;

public final class FixedBoundsCallback implements ScanCallback {
    /**
     * The edges are left 30, top 432, right 690 and bottom 848, which makes 660 wide by 416 high.
     * getBounds returns this same Rect instance to every caller, so any change to it is seen by
     * all of them.
     */
    public final Rect bounds = new Rect(30, 432, 690, 848);

    @Override
    public final void onFrame(FrameData frameData) {
    }

    @Override
    public final void onResult(ScanResult scanResult) {
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void onTorch(boolean z) {
    }

    @Override
    public final void onAutoFocus(boolean z) {
    }

    @Override
    public final Rect getBounds() {
        return bounds;
    }

    @Override
    public final void onOrientation(int i) {
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final int onBuffer(int i, int i2, byte[] bArr) {
        return 0;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
    }
}
