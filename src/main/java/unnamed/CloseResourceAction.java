/*
 * Callback that closes its stored image when a result arrives and does nothing with the result
 * itself. Kind 0 skips the close when the image is null, and any other kind calls close directly.
 * Any Throwable from close, checked or not, goes back out through rethrow, so handle needs no
 * throws clause.
 */
package unnamed;

import androidx.camera.core.ImageProcessingUtil;

public final class CloseResourceAction implements ResultCallback {
    public final int kind;
    public final CloseableImage resource;

    public CloseResourceAction(final CloseableImage image, final CloseableImage resource, final int kind) {
        this.kind = kind;
        this.resource = resource;
    }

    @Override
    public final void handle(final Result result) {
        try {
            final int kind = this.kind;
            final AutoCloseable resource = this.resource;
            // Only kind 0 accepts a null resource. Any other kind calls close on whatever was
            // stored.
            switch (kind) {
                case 0: {
                    final int utilValue = ImageProcessingUtil.a;
                    if (resource != null) {
                        resource.close();
                    }
                    return;
                }
                default: {
                    final int utilValue = ImageProcessingUtil.a;
                    resource.close();
                    return;
                }
            }
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        throw (T) t;
    }
}
