// Stand-in for androidx.camera (not served by the registry): a camera's request for a surface to
// draw its preview on. None is made here, as no camera runs.
package androidx.camera.core;

import android.view.Surface;

import androidx.core.util.Consumer;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    private SurfaceRequest() {
    }

    public void provideSurface(Surface surface, Executor executor, Consumer<Result> resultListener) {
    }

    public static final class Result {
        private Result() {
        }
    }
}
