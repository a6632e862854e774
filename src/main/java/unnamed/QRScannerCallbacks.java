/*
 * Connects a QRScannerActivity to a camera pipeline and to a Uri result: the pipeline gets the
 * activity's surface, and a received Uri is either processed or kept.
 */
package unnamed;

import android.net.Uri;
import android.view.SurfaceView;

import com.evvitia.roboform.qrcodescanner.QRScannerActivity;

public final class QRScannerCallbacks implements PipelineListener, ResultCallback13 {
    public final QRScannerActivity activity;

    public QRScannerCallbacks(final QRScannerActivity qr_scanner_activity) {
        activity = qr_scanner_activity;
    }

    @Override
    public void d(final Pipeline w) {
        int i = QRScannerActivity.DEFAULT_FLAGS;
        w.getClass();
        SurfaceView view = activity.textureView;
        // textureView must be set before the pipeline callback runs; otherwise an
        // uninitialized-property exception is thrown.
        if (view == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("textureView");
            throw null;
        }
        w.a(view.getHolder().getSurface(), dev.tornelor.common.misc.a.e, new PipelineCallback(5));
    }

    @Override
    public void f(final Object uri_obj) {
        final Uri uri;
        uri = ((Uri)uri_obj);
        int i = QRScannerActivity.DEFAULT_FLAGS;
        AppLog.r(12, "QRScannerActivity", String.valueOf(uri));

        if (uri != null) {
            // When BiometricAvailability.a().f() is true, the file is processed now. Otherwise
            // read permission (flag 1) is persisted and the Uri is stored in pendingUri.
            if (BiometricAvailability.a().f()) {
                activity.processFile(uri);
                return;
            }

            activity.getContentResolver()
            .takePersistableUriPermission(uri, 1);

            activity.pendingUri = uri;
        }
    }
}
