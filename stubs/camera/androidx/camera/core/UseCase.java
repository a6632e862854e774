// Stand-in for androidx.camera (not served by the registry): a use case bound to a camera.
// There is no camera device here: use cases are configured and bound, but never get frames.
package androidx.camera.core;

import android.util.Size;

public abstract class UseCase {
    private int targetRotation;
    private final Size targetResolution;

    UseCase(int targetRotation, Size targetResolution) {
        this.targetRotation = targetRotation;
        this.targetResolution = targetResolution;
    }

    public void setTargetRotation(int rotation) {
        targetRotation = rotation;
    }
}
