/*
 * Keeps the face-detector options taken from a ResultHolder's value, and the cast fails if that
 * value has another type.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzks;

public final class FaceDetectorOptionsHolder {
    public final zzks options;

    public FaceDetectorOptionsHolder(ResultHolder resultHolder) {
        this.options = (zzks) resultHolder.value;
    }
}
