/*
 * Mutable builder around an ML Kit message. Each setter calls ensureMutable first and then passes
 * the message and the value to a static method of r.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.l;
import com.google.android.gms.internal.mlkit_vision_face_bundled.r;

public final class FaceBuilder extends MessageBuilder implements Readiness {
    public final void setPosition(int i) {
        ensureMutable();
        r.y((r) this.message, i);
    }

    public final void setSize(int i) {
        ensureMutable();
        r.A((r) this.message, i);
    }

    public FaceBuilder(l lVar) {
        super(lVar);
    }
}
