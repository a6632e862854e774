/*
 * A Set view over a gson LinkedTreeMap whose behaviour depends on kind: kind 0 acts as the entry
 * set and any other kind acts as the key set. The view reads and writes through to the map, so
 * clear and remove change the map and size reports the map's own count. Iteration uses
 * ValueIterator, with mode 0 or 1 matching the kind.
 */
package unnamed;

import com.nimbusds.jose.shaded.gson.internal.LinkedTreeMap;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class LinkedTreeMapView extends AbstractSet {
    /**
     * 0 gives entry-set semantics, and any other value gives key-set semantics.
     */
    public final int kind;
    public final LinkedTreeMap map;

    public LinkedTreeMapView(LinkedTreeMap linkedTreeMap, int i) {
        this.kind = i;
        this.map = linkedTreeMap;
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final void clear() {
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (i) {
            case 0:
                linkedTreeMap.clear();
                return;
            default:
                linkedTreeMap.clear();
                return;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final boolean contains(Object obj) {
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (i) {
            case 0:
                Object obj2 = null;
                // Only Map.Entry objects can be members of an entry set.
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                // A null key is never looked up, so an entry with a null key is reported as
                // absent.
                if (key != null) {
                    try {
                        // find with false only looks up a key and does not insert it. A
                        // ClassCastException from comparing a key of a foreign type counts as not
                        // found.
                        obj2 = linkedTreeMap.find(key, false);
                    } catch (ClassCastException unused) {
                        obj2 = null;
                    }
                }
                TreeNode treeNode = (TreeNode) obj2;
                // Both key and value must match. Objects.equals lets a null stored value match a
                // null entry value.
                if (treeNode == null || !Objects.equals(treeNode.value, entry.getValue())) {
                    treeNode = null;
                }
                if (treeNode != null) {
                    return true;
                }
                return false;
            default:
                // Key-set membership is delegated directly to the map.
                return linkedTreeMap.containsKey(obj);
        }
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection, java.util.Set
    public final Iterator iterator() {
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (i) {
            case 0:
                // The iterator mode follows the kind, so the entry view yields entries and the key
                // view yields keys.
                return new ValueIterator(linkedTreeMap, 0);
            default:
                return new ValueIterator(linkedTreeMap, 1);
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        int i = this.kind;
        boolean z = false;
        LinkedTreeMap linkedTreeMap = this.map;
        Object obj2 = null;
        switch (i) {
            case 0:
                if (!(obj instanceof Map.Entry)) {
                    return false;
                }
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                if (key != null) {
                    try {
                        obj2 = linkedTreeMap.find(key, false);
                    } catch (ClassCastException unused) {
                        obj2 = null;
                    }
                }
                TreeNode treeNode = (TreeNode) obj2;
                // Uses the same match as contains, so an entry whose key exists but whose value
                // differs is not removed and the method returns false.
                if (treeNode == null || !Objects.equals(treeNode.value, entry.getValue())) {
                    treeNode = null;
                }
                if (treeNode != null) {
                    // Removing the found node updates the map's size and its linked order, and
                    // returning true tells AbstractSet that the set changed.
                    linkedTreeMap.removeInternal(treeNode, true);
                    return true;
                }
                return false;
            default:
                // A null key, or a key whose type cannot be compared, is treated as absent and
                // makes remove return false.
                if (obj != null) {
                    try {
                        obj2 = linkedTreeMap.find(obj, false);
                    } catch (ClassCastException unused2) {
                    }
                }
                TreeNode treeNode2 = (TreeNode) obj2;
                if (treeNode2 != null) {
                    linkedTreeMap.removeInternal(treeNode2, true);
                }
                if (treeNode2 != null) {
                    z = true;
                }
                return z;
        }
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (i) {
            case 0:
                // Both views report the map's entry count, because each key has exactly one entry.
                return linkedTreeMap.size;
            default:
                return linkedTreeMap.size;
        }
    }
}
