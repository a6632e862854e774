/*
 * Wraps a StateKey so that a dl4 node can create a ContentFragment holding the key and later push
 * a new key into an existing fragment. Equality and hashing depend on the key alone.
 */
package unnamed;

final class SavedStateWrapper extends dl4 {

    public final StateKey key;

    public SavedStateWrapper(StateKey key) {
        this.key = key;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SavedStateWrapper)) return false;
        return ((SavedStateWrapper) other).key.equals(key);
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final zk4 createState() {
        ContentFragment fragment = new ContentFragment();
        fragment.stateHolder = key;
        return fragment;
    }

    @Override
    public final void applyState(zk4 node) {
        // The node must be a ContentFragment, otherwise the cast throws ClassCastException.
        ContentFragment fragment = (ContentFragment) node;
        StateKey oldKey = fragment.stateHolder;
        StateKey newKey = key;
        // An equal key returns early, so onKeyChanged runs only on a real change. The key is
        // stored before the callback so that the fragment reads the new value.
        if (newKey.equals(oldKey)) {
            return;
        }
        fragment.stateHolder = newKey;
        fragment.onKeyChanged();
    }
}
