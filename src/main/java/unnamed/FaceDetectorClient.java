/*
 * Passes its only argument straight to MessageBuilder and adds no code.
 */
package unnamed;

public final class FaceDetectorClient extends MessageBuilder implements Readiness {
    public FaceDetectorClient(com.google.android.gms.internal.mlkit_vision_face_bundled.l lVar) {
        super(lVar);
    }
}
