/*
 * Passes its message straight to the dra constructor and adds nothing else.
 */
package unnamed;

public final class ha9 extends dra implements ysa
{

    public ha9(com.google.android.gms.internal.mlkit_vision_face_bundled.l message)
    {
        super(message);
    }
}
