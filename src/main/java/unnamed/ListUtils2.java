/*
 * Provides two static helpers. attachToAll looks up each anchor in the list and, when the first
 * slot in the anchor's range is a jt5, assigns the given invalidator to its field a. transform
 * chains a CallbackModifier wrapping the callback onto a content slot through then.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public abstract class ListUtils2 {
    public static void attachToAll(zp6 slots, List list, ScopeInvalidator invalidator) {
        Collection collection = list;
        // An empty list does nothing. The size is read once before the loop, so the list must not
        // change while it runs.
        if (!collection.isEmpty()) {
            int size = collection.size();
            for (int i = 0; i < size; i++) {
                int anchorIndex = slots.c((zc) list.get(i));
                int startPoint = slots.N(slots.r(anchorIndex), slots.b);
                int[] groups = slots.b;
                Object slot;
                // When the start point is not below the end bound, the range has no slot, so
                // SharedHolder.SHARED is taken instead. Either value only receives the invalidator
                // if it is a jt5.
                if (startPoint < slots.g(slots.r(anchorIndex + 1), groups)) {
                    int slotIndex = slots.h(startPoint);
                    slot = slots.c[slotIndex];
                } else {
                    slot = SharedHolder.SHARED;
                }
                jt5 recomposeScope = slot instanceof jt5 ? (jt5) slot : null;
                if (recomposeScope != null) {
                    recomposeScope.a = invalidator;
                }
            }
        }
    }
    public static final ContentSlot transform(ContentSlot slot, Callback4 transform) {
        return slot.then(new CallbackModifier(transform));
    }
}
