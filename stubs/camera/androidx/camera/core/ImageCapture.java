// Stand-in for androidx.camera (not served by the registry): the still-capture use case (configured
// only; there is no camera to capture with).
package androidx.camera.core;

import android.util.Size;

public final class ImageCapture extends UseCase {
    public static final int CAPTURE_MODE_MINIMIZE_LATENCY = 1;

    private final int captureMode;

    ImageCapture(Builder builder) {
        super(builder.targetRotation, builder.targetResolution);
        captureMode = builder.captureMode;
    }

    public static final class Builder {
        private int targetRotation;
        private Size targetResolution;
        private int captureMode = CAPTURE_MODE_MINIMIZE_LATENCY;

        public Builder setCaptureMode(int mode) {
            captureMode = mode;
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public ImageCapture build() {
            return new ImageCapture(this);
        }
    }
}
