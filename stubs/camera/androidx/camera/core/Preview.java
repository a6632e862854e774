// Stand-in for androidx.camera (not served by the registry): the preview use case. It keeps its
// surface provider; with no camera, no surface is ever requested.
package androidx.camera.core;

import android.util.Size;

public final class Preview extends UseCase {
    private SurfaceProvider surfaceProvider;

    Preview(Builder builder) {
        super(builder.targetRotation, builder.targetResolution);
    }

    public synchronized void setSurfaceProvider(SurfaceProvider surfaceProvider) {
        this.surfaceProvider = surfaceProvider;
    }

    public interface SurfaceProvider {
        void onSurfaceRequested(SurfaceRequest request);
    }

    public static final class Builder {
        private int targetRotation;
        private Size targetResolution;

        public Builder setTargetRotation(int rotation) {
            targetRotation = rotation;
            return this;
        }

        public Builder setTargetResolution(Size resolution) {
            targetResolution = resolution;
            return this;
        }

        public Preview build() {
            return new Preview(this);
        }
    }
}
