/*
 * ValueReference that holds nothing: get and waitForValue return null, the weight is zero, and no
 * entry is linked. It keeps no state, so copyFor hands back this same object.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class EmptyReference implements ValueReference {
    @Override
    public final boolean b() {
        return false;
    }

    @Override
    public final int getWeight() {
        return 0;
    }

    @Override
    public final boolean d() {
        return false;
    }

    @Override
    public final Object get() {
        return null;
    }

    @Override
    public final Object waitForValue() {
        // Returns null at once instead of waiting.
        return null;
    }

    @Override
    public final ValueReference copyFor(ReferenceQueue referenceQueue, Object value, TreeNode2 entry) {
        return this;
    }

    @Override
    public final void notifyNewValue(Object value) {
    }

    @Override
    public final TreeNode2 getEntry() {
        return null;
    }
}
