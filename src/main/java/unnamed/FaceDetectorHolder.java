/*
 * Unpacks a MultiRoleAdapter's primary and secondary values into typed FaceDetectorSettings and
 * zzng fields.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzng;

public final class FaceDetectorHolder {
    public final FaceDetectorSettings detector;
    public final zzng options;

    public FaceDetectorHolder(MultiRoleAdapter adapter) {
        // An adapter holding other types fails here with ClassCastException.
        this.detector = (FaceDetectorSettings) adapter.primary;
        this.options = (zzng) adapter.secondary;
    }
}
