/*
 * Adds Readiness to MessageBuilder and passes the given source straight to the superclass
 * constructor.
 */
package unnamed;

public final class MlFaceDetectorImpl extends MessageBuilder implements Readiness {
    public MlFaceDetectorImpl(final com.google.android.gms.internal.mlkit_vision_face_bundled.l source) {
        super(source);
    }
}
