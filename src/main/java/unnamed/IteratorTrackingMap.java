/*
 * Keeps entries in a doubly linked chain from head to tail and records every iterator it hands out
 * in a weak map, so that a removal can be reported to those iterators before the node is unlinked.
 * Lookups walk the chain and compare keys with equals. toString, equals and hashCode all read the
 * entries through fresh iterators.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class IteratorTrackingMap implements Iterable {
    public LinkedEntry head;
    public final WeakHashMap iterators = new WeakHashMap();
    public LinkedEntry tail;
    public int size = 0;

    @Override
    public final String toString() {
        StringBuilder append = new StringBuilder().append("[");
        Iterator it = iterator();
        while (it.hasNext()) {
            append.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                append.append(", ");
            }
        }
        return append.append("]").toString();
    }

    /**
     * Scans from head and calls equals on each stored key, so the first match in chain order wins
     * and a miss returns null.
     */
    public LinkedEntry findNode(Object obj) {
        for (LinkedEntry linkedEntry = this.head; linkedEntry != null; linkedEntry = linkedEntry.next) {
            if (linkedEntry.key.equals(obj)) {
                return linkedEntry;
            }
        }
        return null;
    }

    public Object remove(Object obj) {
        LinkedEntry findNode = findNode(obj);
        if (findNode == null) {
            return null;
        }
        this.size--;
        // The iterators are told before the links are rewritten, so the removed node still points
        // to its neighbours while they react.
        if (!this.iterators.isEmpty()) {
            Iterator it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                ((RemovalListener) it.next()).onEntryRemoved(findNode);
            }
        }
        LinkedEntry linkedEntry = findNode.previous;
        LinkedEntry linkedEntry2 = findNode.next;
        if (linkedEntry != null) {
            linkedEntry.next = linkedEntry2;
        } else {
            this.head = linkedEntry2;
        }
        LinkedEntry linkedEntry3 = findNode.next;
        if (linkedEntry3 != null) {
            linkedEntry3.previous = linkedEntry;
        } else {
            this.tail = linkedEntry;
        }
        // Clearing the removed node's links detaches it from the rest of the chain.
        findNode.next = null;
        findNode.previous = null;
        return findNode.value;
    }

    @Override
    public final Iterator iterator() {
        EntryIterator entryIterator = new EntryIterator(this.head, this.tail, 0);
        // Weak keys let an iterator that is no longer referenced drop out of the map without being
        // removed by hand. Only the keys are read.
        this.iterators.put(entryIterator, Boolean.FALSE);
        return entryIterator;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IteratorTrackingMap)) {
            return false;
        }
        IteratorTrackingMap iteratorTrackingMap = (IteratorTrackingMap) obj;
        if (this.size != iteratorTrackingMap.size) {
            return false;
        }
        Iterator it = iterator();
        Iterator it2 = iteratorTrackingMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object next = it2.next();
            // A pair differs unless both are null or the entry equals the other side's element.
            if (!(entry == null && next == null) && (entry == null || !entry.equals(next))) {
                return false;
            }
        }
        return (it.hasNext() || it2.hasNext()) ? false : true;
    }

    @Override
    public final int hashCode() {
        // Sums the entry hashes, with int overflow wrapping. Entries hashing to 3 and 5 give 8 in
        // either order.
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            i += ((Map.Entry) it.next()).hashCode();
        }
        return i;
    }
}
