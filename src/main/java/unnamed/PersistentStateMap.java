/*
 * Map keyed by androidx.compose.runtime.g with ValueHolder values that reuses its last built
 * snapshot while the root node is unchanged. Lookups and removal accept any object but forward
 * only keys and values of those types to ChainOwner. For anything else they answer false, null or
 * the supplied default instead of throwing ClassCastException.
 */
package unnamed;

public final class PersistentStateMap extends ChainOwner {
    /**
     * Snapshot returned by the last build; it must be non-null before build is first called,
     * because build reads its root.
     */
    public StateMapSnapshot cachedBuilder;

    public PersistentStateMap(StateMapSource source) {
        super(source);
    }

    @Override
    public final StateMapSnapshot build() {
        MapNode currentRoot = root;
        StateMapSnapshot snapshot = this.cachedBuilder;
        // An identical root object means nothing changed since the last build, so the cached
        // snapshot is returned. Otherwise a fresh ownership object is installed and a new snapshot
        // of the current root and size is cached.
        if (currentRoot != snapshot.root) {
            ownership = new ServiceHub(19);
            snapshot = new StateMapSnapshot(root, size);
        }
        this.cachedBuilder = snapshot;
        return snapshot;
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof androidx.compose.runtime.g)) {
            return false;
        }
        return super.containsKey((androidx.compose.runtime.g) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof ValueHolder)) {
            return false;
        }
        return super.containsValue((ValueHolder) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof androidx.compose.runtime.g)) {
            return null;
        }
        return (ValueHolder) super.get((androidx.compose.runtime.g) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof androidx.compose.runtime.g)) {
            return obj2;
        }
        return (ValueHolder) super.getOrDefault((androidx.compose.runtime.g) obj, (ValueHolder) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof androidx.compose.runtime.g)) {
            return null;
        }
        return (ValueHolder) super.remove((androidx.compose.runtime.g) obj);
    }
}
