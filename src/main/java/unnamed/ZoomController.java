/*
 * One class with four roles chosen by its constructor, whose shared fields are typed Object, so
 * each method works only on an instance built by the matching constructor. The Camera constructor
 * drives autofocus: stop and dispose cancel autofocus and manage a runnable posted to the handler.
 * The CaptureUtils constructor picks a zoom source by API level and registers a capture-result
 * listener. The ResultDispatcher constructor passes connection failures to callbacks found by a
 * CompositeKey.
 */
package unnamed;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.os.Handler;
import android.util.Range;

import com.google.android.gms.common.ConnectionResult;

public final class ZoomController implements Stoppable2, ConnectionFailedListener {
    public static boolean sDisableAutoFocus;
    public final Object camera;
    public Object handler;
    public final Object listener;
    public final Object zoomState;
    public boolean cancelled;
    public Object zoomRunnable;

    public ZoomController(Context context, ZoomSource zoomSource, BoundaryFinder boundaryFinder) {
        camera = context;
        this.zoomState = zoomSource;
        handler = boundaryFinder;
        // zoomRunnable and listener both hold ZoomUpdater objects here, and the two differ only in
        // the boolean argument.
        zoomRunnable = new ZoomUpdater(this, true);
        listener = new ZoomUpdater(this, false);
    }

    public ZoomController(CaptureUtils captureUtils, CameraCharacteristicsCache cameraCharacteristicsCache, androidx.camera.core.impl.utils.executor.b executor) {
        cancelled = false;
        listener = new CaptureResultListener(this);
        camera = captureUtils;
        AutofillDataType zoomRatioSource;
        chooseSource: {
            // The zoom ratio range is queried only on API 30 or later. An AssertionError from the
            // lookup is logged and counted as no range, which selects the percentage source.
            if (Build.VERSION.SDK_INT >= 30) {
                Range zoomRatioRange;
                try {
                    zoomRatioRange = (Range) cameraCharacteristicsCache.getCharacteristic(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
                } catch (AssertionError assertionError) {
                    Logger3.warnWithThrowable("ZoomControl", "AssertionError, fail to get camera characteristic.", assertionError);
                    zoomRatioRange = null;
                }
                if (zoomRatioRange != null) {
                    zoomRatioSource = new ZoomRatioSource(cameraCharacteristicsCache);
                    break chooseSource;
                }
            }
            zoomRatioSource = new ZoomPercentageSource(14, cameraCharacteristicsCache);
        }
        zoomRunnable = zoomRatioSource;
        // Bounds comes from the chosen source's max and min zoom and is reset. Its values are then
        // copied into the ZoomRange inside the view model stored in handler.
        zoomState = new Bounds(zoomRatioSource.getMaxZoom(), zoomRatioSource.getMinZoom());
        ((Bounds) zoomState).reset();
        handler = new BreachMonitoringViewModel(new ZoomRange(((Bounds) zoomState).getMaxZoom(), ((Bounds) zoomState).getMinZoom(), ((Bounds) zoomState).getTargetZoom(), ((Bounds) zoomState).getDefaultZoom()));
        // The listener is registered last, so capture results arrive only after zoomState and
        // handler are set.
        captureUtils.addCallback((CaptureResultListener) listener);
    }

    public ZoomController(Camera camera, FrameCallback frameCallback, Handler handler) {
        zoomRunnable = new ScrollRunnable(3, this);
        listener = new ZoomListener(this);
        this.camera = camera;
        zoomState = frameCallback;
        this.handler = handler;
        if (frameCallback != null) {
            camera.setAutoFocusMoveCallback(new AutoFocusMoveListener(this, 1));
        }
    }

    public ZoomController(ResultDispatcher resultDispatcher, GmsClient2 gmsClient2, CompositeKey compositeKey) {
        this.listener = resultDispatcher;
        zoomState = compositeKey;
        zoomRunnable = null;
        handler = null;
        cancelled = false;
        // zoomRunnable and handler stay null, so scheduleZoomUpdate, stop and dispose must not be
        // called on an instance built here.
        camera = gmsClient2;
    }

    public void scheduleZoomUpdate(int i) {
        ((Handler) handler).removeCallbacks((ScrollRunnable) zoomRunnable);
        if (i == 0) {
            ((Handler) handler).post((ScrollRunnable) zoomRunnable);
        } else {
            ((Handler) handler).postDelayed((ScrollRunnable) zoomRunnable, i);
        }
    }

    public void deliverResult(ConnectionResult connectionResult) {
        // Looks up the callbacks registered under this instance's key and does nothing when there
        // are none.
        ConnectionCallbacks connectionCallbacks = (ConnectionCallbacks) ((ResultDispatcher) listener).callbacksByKey.get((CompositeKey) zoomState);
        if (connectionCallbacks != null) {
            connectionCallbacks.onFailed(connectionResult);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        ((ResultDispatcher) listener).handler.post(new ConnectionFailureTask(9, this, connectionResult, false));
    }

    @Override
    public void dispose() {
        // dispose returns early only when cancelled and the static sDisableAutoFocus are both
        // true.
        if (cancelled && sDisableAutoFocus) {
            return;
        }
        // A RuntimeException from cancelAutoFocus is swallowed, so the zoom update is still
        // posted.
        try {
            ((Camera) camera).cancelAutoFocus();
        } catch (RuntimeException unused) {
        }
        scheduleZoomUpdate(0);
    }

    @Override
    public void stop() {
        ((Handler) handler).removeCallbacks((ScrollRunnable) zoomRunnable);
        try {
            ((Camera) camera).cancelAutoFocus();
        } catch (RuntimeException unused) {
        }
    }
}
