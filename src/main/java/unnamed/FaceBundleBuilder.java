/*
 * Builder for an ML Kit face-bundle message. setText first makes sure the message is mutable, then
 * passes the string to a static setter on the message class.
 */
package unnamed;

public final class FaceBundleBuilder extends MessageBuilder implements Readiness {

    public FaceBundleBuilder(com.google.android.gms.internal.mlkit_vision_face_bundled.l defaultInstance)
    {
        super(defaultInstance);
    }

    public final void setText(String string)
    {
        ensureMutable();
        com.google.android.gms.internal.mlkit_vision_face_bundled.b.p(
                (com.google.android.gms.internal.mlkit_vision_face_bundled.b) message, string);
    }
}
