/*
 * Set view over an OrderedElementSet that serves as map for reads and mutableMap for writes; both
 * are the same object. Most calls delegate, but addAll and removeAll inline the set's insertion
 * and lookup and edit its slots and order links directly. Each links word keeps the previous slot
 * in bits 0 to 30 and the next slot in bits 31 to 61, with 0x7fffffff meaning none.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class MapKeySet implements MutableCollectionMarker, Set, IndexedCollection {

    public final OrderedElementSet map;
    public final OrderedElementSet mutableMap;

    public MapKeySet(OrderedElementSet elementSet) {
        elementSet.getClass();
        this.map = elementSet;
        this.mutableMap = elementSet;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean add(Object obj) {
        return this.mutableMap.add(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean addAll(Collection collection) {
        collection.getClass();
        Iterable iterable = (Iterable) collection;
        OrderedElementSet set = this.mutableMap;
        set.getClass();
        int oldSize = set.size;
        // Each element gets a slot from findInsertIndex, is stored there and is appended as the
        // new tail of the order list.
        for (Object obj : iterable) {
            int index = set.findInsertIndex(obj);
            set.elements[index] = obj;
            long[] links = set.links;
            int tail = set.tail;
            // link the new slot after the current tail
            links[index] = (tail & 0x7fffffffL) | 0x3fffffff80000000L;
            // The word written just above gives the new slot the old tail as previous and none as
            // next. The old tail's word is updated only if a tail exists.
            if (tail != Integer.MAX_VALUE) {
                // The mask 0xc00000007fffffff keeps the old tail's previous field and top bits
                // while its next field becomes index; for example, index 5 enters as 5 << 31.
                links[tail] = ((index & 0x7fffffffL) << 31) | (links[tail] & 0xc00000007fffffffL);
            }
            set.tail = index;
            // When the list is empty, the new slot also becomes the head.
            if (set.head == Integer.MAX_VALUE) {
                set.head = index;
            }
        }
        return oldSize != set.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final void clear() {
        this.mutableMap.clear();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean contains(Object obj) {
        return this.map.contains(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean containsAll(Collection collection) {
        collection.getClass();
        for (Object obj : collection) {
            if (!this.map.contains(obj)) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality requires exactly this class over an equal map, so another Set implementation
        // with the same elements compares unequal.
        if (obj != null && MapKeySet.class == obj.getClass()) {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.map, ((MapKeySet) obj).map);
        }
        return false;
    }

    @Override // java.util.Collection, java.util.Set
    public final int hashCode() {
        return this.map.hashCode();
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean isEmpty() {
        return this.map.size == 0;
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new androidx.collection.b(this);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean remove(Object obj) {
        return this.mutableMap.remove(obj);
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean removeAll(Collection collection) {
        collection.getClass();
        Iterable iterable = (Iterable) collection;
        OrderedElementSet set = this.mutableMap;
        set.getClass();
        int oldSize = set.size;
        Iterator iterator = iterable.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            // The hash is multiplied, then xored with itself shifted left 16. Its low 7 bits (h2)
            // are matched against metadata bytes, and the remaining bits, masked by capacity, give
            // the first probe position.
            int hash = (next == null ? 0 : next.hashCode()) * (-862048943);
            int spread = hash ^ (hash << 16);
            int h2 = spread & 0x7f;
            int mask = set.capacity;
            int probe = (spread >>> 7) & mask;
            int probeOffset = 0;
            int found = -1;
            // probe the metadata groups until the element or an empty slot is found
            search:
            while (true) {
                long[] metadata = set.metadata;
                int word = probe >> 3;
                int shift = (probe & 7) << 3;
                // Reads eight metadata bytes starting at probe, which may span two longs. When
                // shift is 0 the second word is masked out, because a 64-bit shift would leave it
                // unchanged.
                long group = ((metadata[word + 1] << (64 - shift)) & ((-(long) shift) >> 63)) | (metadata[word] >>> shift);
                long matches = (h2 * 72340172838076673L) ^ group;
                // Xor with h2 copied into every byte zeroes the matching bytes, and the borrow
                // trick flags each zero byte in bit 7. Any stray flags are ruled out by the
                // equality check below.
                long bits = (~matches) & (matches - 72340172838076673L) & 0x8080808080808080L;
                while (bits != 0L) {
                    int index = ((Long.numberOfTrailingZeros(bits) >> 3) + probe) & mask;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(set.elements[index], next)) {
                        found = index;
                        break search;
                    }
                    bits &= bits - 1L;
                }
                // A byte with bit 7 set and bit 1 clear marks an empty slot, which proves the
                // element is absent.
                if ((group & ((~group) << 6) & 0x8080808080808080L) != 0L) {
                    break;
                }
                probeOffset += 8;
                // The step grows by 8 each round, so the probe visits p, p+8, p+24, p+48 and so
                // on, wrapped by mask.
                probe = (probe + probeOffset) & mask;
            }
            if (found >= 0) {
                set.removeElementAt(found);
            }
        }
        return oldSize != set.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final boolean retainAll(Collection collection) {
        collection.getClass();
        return this.mutableMap.retainAll(collection);
    }

    @Override // java.util.Collection, java.util.Set
    public final int size() {
        return this.map.size;
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray() {
        return ParentalAppUtils.toArray(this);
    }

    @Override // java.util.Collection, java.util.Set
    public final Object[] toArray(Object[] objArr) {
        objArr.getClass();
        return ParentalAppUtils.toArray(this, objArr);
    }

    @Override
    public final String toString() {
        return this.map.toString();
    }
}
