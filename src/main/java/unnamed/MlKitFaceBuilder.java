package unnamed;

public final class MlKitFaceBuilder extends MessageBuilder implements Readiness {
    public MlKitFaceBuilder(com.google.android.gms.internal.mlkit_vision_face_bundled.l map) {
        super(map);
    }
}
