/*
 * Immutable Map over a hash trie of MapTrieNode nodes, keyed by hashCode, with a null key hashed
 * as 0. Lookups start at the root with a final argument of 0. Every java.util.Map mutator throws
 * UnsupportedOperationException, so changes go through mutate or builder instead. mutate asks the
 * root to modify itself and wraps the returned root together with the size plus the reported
 * delta. containsValue, hashCode and toString iterate the entry set view, while equals relies on
 * get and containsKey.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

// Read-only map backed by a hash trie; updates produce new instances.
public class ReadOnlyTrieMap implements Map, IndexedCollection {
    // Shared empty map.
    public static final ReadOnlyTrieMap EMPTY = new ReadOnlyTrieMap(MapTrieNode.EMPTY, 0);
    public final MapTrieNode root;
    /**
     * Cached entry count: size, isEmpty and equals read it instead of counting, so it must match
     * the trie's contents.
     */
    public final int size;

    public ReadOnlyTrieMap(MapTrieNode trieNode, int i) {
        this.root = trieNode;
        this.size = i;
    }

    public TrieMapBuilder builder() {
        return new TrieMapBuilder(this);
    }

    // Returns this map when the node is unchanged, otherwise a new map with the adjusted size.
    public final ReadOnlyTrieMap mutate(Object obj, Mutator mutator) {
        // Example: modify is called at the root with a final argument of 0. A null result means
        // nothing changed, and the same instance is returned. A reported size of 1 gives a new map
        // of this.size + 1, and a reported size of 0 keeps the count while still using the new
        // root.
        int hashCode = obj != null ? obj.hashCode() : 0;
        DialogBuilder modify = this.root.modify(obj, hashCode, mutator, 0);
        return modify == null ? this : new ReadOnlyTrieMap((MapTrieNode) modify.root, this.size + modify.size);
    }

    @Override // java.util.Map
    public final void clear() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public boolean containsKey(Object obj) {
        return this.root.containsKeyAt(obj != null ? obj.hashCode() : 0, 0, obj);
    }

    @Override // java.util.Map
    public boolean containsValue(Object obj) {
        Set entrySet = entrySet();
        if (entrySet.isEmpty()) {
            return false;
        }
        Iterator it = entrySet.iterator();
        while (it.hasNext()) {
            // Linear scan over all entries, so the cost grows with size; areEqual treats two nulls
            // as equal.
            if (kotlin.jvm.internal.Intrinsics.areEqual(((Map.Entry) it.next()).getValue(), obj)) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.Map
    public final Set entrySet() {
        return new PersistentMapView(this, 0);
    }

    @Override // java.util.Map
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Map)) {
            return false;
        }
        Map map = (Map) obj;
        // Comparing sizes first means every entry of the other map found here proves equality,
        // with no reverse check.
        if (this.size != map.size()) {
            return false;
        }
        Iterable<Map.Entry> iterable = (Iterable) map.entrySet();
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            for (Map.Entry entry : iterable) {
                // A null entry counts as a mismatch.
                if (entry != null) {
                    Object key = entry.getKey();
                    Object value = entry.getValue();
                    Object obj2 = get(key);
                    if (kotlin.jvm.internal.Intrinsics.areEqual(value, obj2)) {
                        // A null from get is ambiguous, so it matches a stored null only when
                        // containsKey confirms the key. A map holding k=null therefore differs
                        // from a same-sized map without k.
                        if (obj2 != null || containsKey(key)) {
                            continue;
                        }
                    }
                }
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Map
    public Object get(Object obj) {
        return this.root.getValueAt(obj != null ? obj.hashCode() : 0, 0, obj);
    }

    @Override // java.util.Map
    public final int hashCode() {
        return entrySet().hashCode();
    }

    @Override // java.util.Map
    public final boolean isEmpty() {
        return this.size == 0;
    }

    @Override // java.util.Map
    public final Set keySet() {
        return new PersistentMapView(this, 1);
    }

    @Override // java.util.Map
    public final Object put(Object obj, Object obj2) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final Object remove(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override // java.util.Map
    public final int size() {
        return this.size;
    }

    @Override // java.util.Map
    public final String toString() {
        // A limit of -1 means no limit, so the "..." truncation marker is never added.
        return kotlin.collections.CollectionsKt.joinToString(entrySet(), ", ", "{", "}", -1, "...",
                new SwitchCallback(1, this));
    }

    @Override // java.util.Map
    public final Collection values() {
        return new MatchGroups(1, this);
    }
}
