/*
 * A map with Comparable keys that keeps up to 16 entries sorted in a fixed array and searches them
 * by binary search. Further keys go to an overflow map, which becomes a TreeMap once it is first
 * needed. putEntry inserts into the array while the sorted position is below 16 and moves the
 * array's largest entry into the overflow when the array is full. removeEntryAt refills the freed
 * slot with the overflow's smallest entry, so the array always holds the smallest keys. Lookups
 * check the array first and then the overflow. Once isImmutable is set, every mutator here is
 * refused through checkMutable.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SortedArrayMap extends AbstractMap {

    public boolean isImmutable;
    /**
     * The array is allocated with 16 slots on the first insert and set back to null by clear; only
     * the first entryCount slots are live.
     */
    public Object[] entries;
    public int entryCount;
    /**
     * The overflow starts as the shared empty map, and getOverflowMap replaces it with a TreeMap
     * on first need; descendingOverflow is that TreeMap's reversed view.
     */
    public Map overflow;
    public Map descendingOverflow;
    /**
     * Created lazily on the first entrySet call.
     */
    public volatile EntrySetView entrySetView;

    public SortedArrayMap() {
        overflow = Collections.EMPTY_MAP;
        descendingOverflow = Collections.EMPTY_MAP;
    }

    public final ComparableEntry getEntry(int index) {

        // The bound is entryCount rather than the array length, so the allocated slots past the
        // live entries are also rejected.
        if (index >= entryCount) {
            throw new ArrayIndexOutOfBoundsException(index);
        } else {
            return (ComparableEntry) entries[index];
        }
    }

    public final Set getOverflowEntrySet() {

        // Returns the shared empty set while the overflow is empty, so reading it never creates a
        // TreeMap.
        return (Set) (overflow.isEmpty() ? Collections.EMPTY_SET : overflow.entrySet());
    }

    // Up to 16 entries are kept sorted in the array; further keys go to the overflow map.
    public final Object putEntry(Comparable key, Object value) {
        checkMutable();
        int index = indexOfKey(key);
        if (index >= 0) {
            // A non-negative index means the key is already in the array; its value is replaced in
            // place and the old value is returned.
            return ((ComparableEntry) entries[index]).setValue(value);
        } else {
            checkMutable();
            if (entries == null) {
                entries = new Object[16];
            }

            // Decodes the insertion point, for example -3 becomes 2.
            index = -(index + 1);
            // An index of 16 or more happens only when all 16 slots are full and the key sorts
            // after the last one, so the key goes straight to the overflow.
            if (index >= 16) {
                return getOverflowMap().put(key, value);
            } else {
                // When the array is full, the largest entry moves to the overflow first, so the
                // shift below has room.
                if (entryCount == 16) {
                    ComparableEntry last = (ComparableEntry) entries[15];
                    --entryCount;
                    getOverflowMap().put(last.key, last.value);
                }

                Object[] array = entries;
                // Shifts the tail right by one slot inside the 16-slot array, and the element in
                // slot 15 is dropped. For example, inserting at index 2 copies the 13 slots from 2
                // to 14 into 3 to 15.
                System.arraycopy(array, index, array, index + 1, 16 - index - 1);
                entries[index] = new ComparableEntry(this, key, value);
                ++entryCount;
                return null;
            }
        }
    }

    @Override
    public final void clear() {
        checkMutable();
        if (entryCount != 0) {
            // The array is dropped, and the next put allocates a new one.
            entries = null;
            entryCount = 0;
        }

        if (!overflow.isEmpty()) {
            // The overflow is only cleared when it holds entries.
            overflow.clear();
        }

    }

    @Override
    public final boolean containsKey(Object o) {
        Comparable key = (Comparable) o;
        // Checks the array first and then the overflow.
        return indexOfKey(key) >= 0 || overflow.containsKey(key);
    }

    public final Object removeEntryAt(int index) {
        checkMutable();
        Object[] array = entries;
        Object removedValue = ((ComparableEntry) array[index]).value;
        // Closes the gap by shifting the live entries after index one slot to the left.
        System.arraycopy(array, index + 1, array, index, entryCount - index - 1);
        --entryCount;
        if (!overflow.isEmpty()) {
            // A non-empty overflow is always the TreeMap, so the first entry is the smallest
            // overflow key. It becomes the new last array entry, which keeps every array key below
            // every overflow key.
            Iterator iterator = getOverflowMap().entrySet().iterator();
            Map.Entry first = (Map.Entry) iterator.next();
            entries[entryCount] = new ComparableEntry(this, (Comparable) first.getKey(), first.getValue());
            ++entryCount;
            iterator.remove();
        }

        return removedValue;
    }

    // Binary search over the array; returns -(insertion point + 1) when the key is absent.
    public final int indexOfKey(Comparable key) {
        int count = entryCount;
        int high = count - 1;
        int low = 0;
        if (high >= 0) {
            // Fast path: the key is compared with the largest array key first. If the key is
            // larger, the method returns the append position; for example, with 3 entries it
            // returns -4, which putEntry decodes to 3.
            int cmp = key.compareTo(((ComparableEntry) entries[high]).key);
            if (cmp > 0) {
                return -(count + 1);
            }

            if (cmp == 0) {
                return high;
            }
        }

        // A standard binary search over slots 0 to count-1; the last slot is already known not to
        // be equal.
        while (low <= high) {
            int mid = (low + high) / 2;
            int cmp = key.compareTo(((ComparableEntry) entries[mid]).key);
            if (cmp < 0) {
                high = mid - 1;
                continue;
            }
            if (cmp <= 0) {
                return mid;
            }
            low = mid + 1;
        }

        // When the search ends, low is the insertion point, which is encoded as negative.
        return -(low + 1);
    }

    @Override
    public final Set entrySet() {
        if (entrySetView == null) {
            entrySetView = new EntrySetView(4, this);
        }

        return entrySetView;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof SortedArrayMap)) {
            // For any other map, the method falls back to AbstractMap's comparison of entry sets.
            return super.equals(o);
        } else {
            SortedArrayMap other = (SortedArrayMap) o;
            int size = size();
            if (size == other.size()) {
                int count = entryCount;
                // When both maps split their entries the same way, the arrays are compared slot by
                // slot and the overflows only when there is overflow. A different split falls back
                // to comparing entry sets.
                if (count == other.entryCount) {
                    for (int i = 0; i < count; ++i) {
                        if (!getEntry(i).equals(other.getEntry(i))) {
                            return false;
                        }
                    }

                    if (count != size) {
                        return overflow.equals(other.overflow);
                    }

                    return true;
                } else {
                    return entrySet().equals(other.entrySet());
                }
            } else {
                return false;
            }
        }
    }

    public final void checkMutable() {
        if (!isImmutable) {
            return;
        } else {
            // The refusal comes from MutationGuard.
            MutationGuard.throwUnsupported();
        }
    }

    public final SortedMap getOverflowMap() {
        checkMutable();
        // The shared empty map is replaced on the first write; an overflow that is already an
        // empty TreeMap is kept along with its descending view.
        if (overflow.isEmpty() && !(overflow instanceof TreeMap)) {
            TreeMap map = new TreeMap();
            overflow = map;
            descendingOverflow = map.descendingMap();
        }

        return (SortedMap) overflow;
    }

    @Override
    public final Object get(Object o) {
        Comparable key = (Comparable) o;
        int index = indexOfKey(key);
        // The sign of the index decides whether the value comes from the array or from the
        // overflow.
        return index >= 0 ? ((ComparableEntry) entries[index]).value : overflow.get(key);
    }

    @Override
    public final int hashCode() {
        int sum = 0;

        // The hash is the sum of the array entries' hashes plus the overflow map's hash when the
        // overflow has entries.
        for (int i = 0; i < entryCount; ++i) {
            sum += entries[i].hashCode();
        }

        if (overflow.size() > 0) {
            return overflow.hashCode() + sum;
        }

        return sum;
    }

    @Override
    public final Object put(Object key, Object value) {
        return putEntry((Comparable) key, value);
    }

    @Override
    public final Object remove(Object o) {
        checkMutable();
        Comparable key = (Comparable) o;
        int index = indexOfKey(key);
        if (index >= 0) {
            return removeEntryAt(index);
        } else {
            // The overflow is only searched when it holds entries.
            return overflow.isEmpty() ? null : overflow.remove(key);
        }
    }

    @Override
    public final int size() {
        // The size counts the array entries and the overflow entries together.
        return entryCount + overflow.size();
    }
}
