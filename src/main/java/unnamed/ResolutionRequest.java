/*
 * Wraps an image frame and reports a fixed width, height and TimedSample config in place of the
 * delegate's own.
 */
package unnamed;

import android.util.Size;

public final class ResolutionRequest extends ForwardingFrame {
    public final TimedSample config;
    public final Object lock = new Object();
    public final int height;
    public final int width;

    public ResolutionRequest(ImageFrame image, Size size, TimedSample config) {
        super(image);
        // With no size given, the delegate's dimensions are read once here, so later changes to
        // the delegate do not show in getWidth or getHeight.
        if (size == null) {
            this.width = this.delegate.getWidth();
            this.height = this.delegate.getHeight();
        } else {
            this.width = size.getWidth();
            this.height = size.getHeight();
        }

        this.config = config;
    }

    @Override
    public final TimedSample getConfig() {
        return this.config;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }
}
