/*
 * Live set view over a Gson LinkedTreeMap: nothing is copied and every call reads or changes the
 * map itself, so removing through the view removes map entries. clear and size behave the same for
 * both kinds, while contains, remove and iterator differ between the entry and key views.
 */
package unnamed;

import com.google.gson.internal.LinkedTreeMap;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

/**
 * Entry view (kind 0) or key view (any other kind) of a {@link LinkedTreeMap}.
 */
public final class LinkedTreeMapView2 extends AbstractSet {
    public final int kind;
    public final LinkedTreeMap map;

    public LinkedTreeMapView2(LinkedTreeMap linkedTreeMap, int kind) {
        super();
        this.kind = kind;
        this.map = linkedTreeMap;
    }

    @Override
    public final void clear() {
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (i) {
            case 0:
                linkedTreeMap.clear();
                break;
            default:
                linkedTreeMap.clear();
                break;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (i) {
            case 0:
                // An entry counts only if its key is non-null, is found, and maps to an equal
                // value under Objects.equals, so null matches null. With a mapped to 1, (a, 1) is
                // contained and (a, 2) is not.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    TreeNode treeNode = null;
                    TreeNode treeNode2;
                    if (key != null) {
                        // find may throw ClassCastException for a key that cannot be compared with
                        // the stored keys; that counts as not found.
                        try {
                            treeNode2 = linkedTreeMap.find(key, false);
                        } catch (ClassCastException unused) {
                            treeNode2 = null;
                        }
                    } else {
                        treeNode2 = null;
                    }
                    if (treeNode2 != null && Objects.equals(treeNode2.value, entry.getValue())) {
                        treeNode = treeNode2;
                    }
                    if (treeNode != null) {
                        return true;
                    }
                }
                break;
            default:
                return linkedTreeMap.containsKey(obj);
        }
        return false;
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (i) {
            case 0:
                return new LinkedTreeMapIterator(linkedTreeMap, 0);
            default:
                return new LinkedTreeMapIterator(linkedTreeMap, 1);
        }
    }

    @Override
    public final boolean remove(Object obj) {
        TreeNode treeNode;
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        TreeNode treeNode2 = null;
        switch (i) {
            case 0:
                // Uses the same lookup as contains and removes only when key and value both match;
                // a key with a different value stays in the map and false is returned.
                if (obj instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) obj;
                    Object key = entry.getKey();
                    if (key != null) {
                        try {
                            treeNode = linkedTreeMap.find(key, false);
                        } catch (ClassCastException unused) {
                            treeNode = null;
                        }
                    } else {
                        treeNode = null;
                    }
                    if (treeNode != null && Objects.equals(treeNode.value, entry.getValue())) {
                        treeNode2 = treeNode;
                    }
                    if (treeNode2 != null) {
                        linkedTreeMap.removeInternal(treeNode2, true);
                        return true;
                    }
                }
                return false;
            default:
                // Key removal looks up by key alone. Null keys and keys that fail comparison are
                // never found, and the result tells whether a node was removed.
                if (obj != null) {
                    try {
                        treeNode2 = linkedTreeMap.find(obj, false);
                    } catch (ClassCastException unused2) {
                    }
                }
                if (treeNode2 != null) {
                    linkedTreeMap.removeInternal(treeNode2, true);
                }
                return treeNode2 != null;
        }
    }

    @Override
    public final int size() {
        int i = this.kind;
        LinkedTreeMap linkedTreeMap = this.map;
        switch (i) {
            case 0:
                return linkedTreeMap.size;
            default:
                return linkedTreeMap.size;
        }
    }
}
