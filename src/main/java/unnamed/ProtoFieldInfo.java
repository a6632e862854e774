/*
 * Holds one field's metadata: the containing type's default instance, an optional message default
 * instance, a descriptor, and a default value that is always an empty list. The constructor checks
 * its inputs before it sets any field, so a failed check leaves no partly built object.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face_bundled.zzxg;

import java.util.Collections;
import java.util.List;

public final class ProtoFieldInfo {
    public final com.google.android.gms.internal.mlkit_vision_face_bundled.i containingType;
    public final WrappedMlValue descriptor;

    public ProtoFieldInfo(
            com.google.android.gms.internal.mlkit_vision_face_bundled.z containingTypeDefaultInstance,
            com.google.android.gms.internal.mlkit_vision_face_bundled.h messageDefaultInstance,
            WrappedMlValue descriptor) {
        List<Object> defaultValue = Collections.emptyList();
        if (containingTypeDefaultInstance == null) {
            ErrorHelper.throwIllegalArgumentMessage("Null containingTypeDefaultInstance");
            throw null;
        } else if (descriptor.payload == zzxg.MESSAGE && messageDefaultInstance == null) {
            ErrorHelper.throwIllegalArgumentMessage("Null messageDefaultInstance");
            throw null;
        } else {
            this.containingType = containingTypeDefaultInstance;
            this.defaultValue = defaultValue;
            this.messageDefault = messageDefaultInstance;
            this.descriptor = descriptor;
        }
    }

    public final com.google.android.gms.internal.mlkit_vision_face_bundled.i messageDefault;
    public final Object defaultValue;
}
