/*
 * Image processor that analyzes one frame at a time and buffers at most one newer frame while
 * analysis runs. acquireImage takes the latest image from the reader. onValidImageAvailable, under
 * the lock, starts analysis on a frame, keeps it as pendingImage or closes it. clearCache closes
 * and drops the buffered frame.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ImageBufferingProcessor extends ImageProcessorBase {
    public final Executor executor;
    public final Object lock = new Object();
    /**
     * Wrapper of the frame handed to analyze; while it is set, new frames are buffered instead of
     * analyzed.
     */
    public CloseOnceWrapper latestRequest;
    /**
     * At most one buffered frame; storing a new one closes the one it replaces.
     */
    public FrameImage pendingImage;

    public ImageBufferingProcessor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public final FrameImage acquireImage(ImageReaderProxy imageProxy) {
        return imageProxy.acquireLatestImage();
    }

    @Override
    public final void clearCache() {
        synchronized (this.lock) {
            FrameImage image = this.pendingImage;
            if (image != null) {
                image.close();
                this.pendingImage = null;
            }
        }
    }

    @Override
    public final void onValidImageAvailable(FrameImage image) {
        synchronized (this.lock) {
            // A frame that arrives while the processor is detached is closed at once.
            if (this.attached) {
                if (this.latestRequest != null) {
                    // A frame no newer than the one in analysis is closed; with analysis running
                    // at timestamp 100, a frame at 100 is dropped and one at 101 replaces the
                    // pending frame.
                    if (image.getImageInfo().getTimestamp() <= this.latestRequest.imageProxy.getImageInfo().getTimestamp()) {
                        image.close();
                        return;
                    }
                    FrameImage previous = this.pendingImage;
                    if (previous != null) {
                        previous.close();
                    }
                    this.pendingImage = image;
                    return;
                }
                // Only reached when no analysis is running: the frame is wrapped and recorded as
                // latestRequest before analyze starts.
                final CloseOnceWrapper closeOnceWrapper = new CloseOnceWrapper(image, this);
                this.latestRequest = closeOnceWrapper;
                FutureResult future = analyze(closeOnceWrapper);
                LambdaCallback callback = new LambdaCallback(21, closeOnceWrapper);
                TaskExecutor listenerExecutor = Dispatchers2.defaultExecutor();
                // The callback holds the same wrapper and is registered on the analysis future,
                // using the default executor.
                future.addListener(new FutureListener(0, future, callback), listenerExecutor);
                return;
            }
            image.close();
        }
    }
}
