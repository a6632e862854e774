/*
 * Marks the base list wrapper as RandomAccess, passing owner, key, list and parent unchanged to
 * the superclass.
 */
package unnamed;

import com.google.android.gms.internal.mlkit_vision_face.zzap;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessMessageList extends com.google.android.gms.internal.mlkit_vision_face.f implements RandomAccess {
    public RandomAccessMessageList(zzap owner, Object key, List list, com.google.android.gms.internal.mlkit_vision_face.f parent) {
        super(owner, key, list, parent);
    }
}
