/*
 * Image-availability listener that, on each callback, posts a dispatch task carrying the
 * controller and the callback onto the given executor. Nothing is posted once the controller has
 * closed.
 */
package unnamed;

import android.media.ImageReader;

import java.util.concurrent.Executor;

/**
 * Hands each available image to the callback on the given {@link Executor}
 * while the controller is still open.
 */
public final class ImageListener implements ImageReader.OnImageAvailableListener {
    public final CameraController2 controller;
    public final Executor executor;
    public final ImageCallback callback;

    public ImageListener(CameraController2 controller, Executor executor, ImageCallback callback) {
        this.controller = controller;
        this.executor = executor;
        this.callback = callback;
    }

    @Override
    public final void onImageAvailable(ImageReader imageReader) {
        final CameraController2 controller = this.controller;
        final Executor executor = this.executor;
        final ImageCallback callback = this.callback;

        // The closed check and the post happen under the controller's lock as one step; the
        // ImageReader argument is not used here.
        synchronized (controller.lock) {
            if (controller.closed) {
                return;
            }
            executor.execute(new DispatchRunnable4(2, controller, callback));
        }
    }

}
