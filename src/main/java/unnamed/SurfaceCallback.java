/*
 * Surface callback that waits for the SurfaceView's surface to be created, then records the
 * creation time and attaches the surface. variant decides how engine and surfaceHandler are cast:
 * TaskCallback with SurfaceOutputHandler for 0, FallbackTaskCallback with SecondarySurfaceHandler
 * otherwise. Passing objects that do not match the variant throws ClassCastException when the
 * surface is created.
 */
package unnamed;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final SurfaceView surfaceView;
    public final int variant;
    public final BiometricEngine engine;
    public final Object surfaceHandler;
    public final Object target;

    public SurfaceCallback(BiometricEngine engine, Object surfaceHandler, Object target, SurfaceView surfaceView, int variant) {
        this.variant = variant;
        this.engine = engine;
        this.surfaceHandler = surfaceHandler;
        this.target = target;
        this.surfaceView = surfaceView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Size and format changes need no handling.
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        // The timestamp is set before the surface is attached, so it is already recorded when the
        // handler receives the surface.
        int i = this.variant;
        SurfaceView surfaceView = this.surfaceView;
        Object obj = this.target;
        Object obj2 = this.surfaceHandler;
        BiometricEngine biometricEngine = this.engine;
        switch (i) {
            case 0:
                TaskCallback taskCallback = (TaskCallback) biometricEngine;
                // Stores the current time in milliseconds since the epoch.
                taskCallback.surfaceCreatedAt.set(System.currentTimeMillis());
                ((SurfaceOutputHandler) obj2).attachSurface((SurfaceTarget) obj, surfaceView.getHolder().getSurface());
                return;
            default:
                FallbackTaskCallback fallbackTaskCallback = (FallbackTaskCallback) biometricEngine;
                fallbackTaskCallback.surfaceCreatedAt.set(System.currentTimeMillis());
                ((SecondarySurfaceHandler) obj2).attachSurface((SurfaceTarget) obj, surfaceView.getHolder().getSurface());
                return;
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        // Nothing to release here.
    }
}
