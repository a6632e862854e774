/*
 * A sorted map from long keys to values, kept in two parallel arrays and searched by binary
 * search. remove only overwrites a value with the DELETED marker and raises needsCompaction, so
 * the arrays stay sorted and get still works on the uncompacted arrays. The same compaction loop
 * runs lazily in indexOfKey, keyAt, getSize and valueAt, and in put when the arrays are full. That
 * loop packs live entries to the front and resets size. Capacity is always picked by
 * idealByteArraySize.
 */
package unnamed;

import java.util.Arrays;

public final class LongSparseArray2<E> implements Cloneable {
    /**
     * True while some slot below size holds the DELETED marker; size then overcounts live entries.
     */
    public boolean needsCompaction;

    public long[] keys;

    public Object[] values;
    /**
     * Count of used slots, including removed slots not yet compacted away.
     */
    public int size;

    /**
     * The argument is ignored and the default capacity of 10 is requested.
     */
    public LongSparseArray2(Object unused) {
        this(10);
    }

    public LongSparseArray2(int initialCapacity) {
        if (initialCapacity == 0) {
            this.keys = CollectionUtils2.EMPTY_LONGS;
            this.values = CollectionUtils2.EMPTY_OBJECTS;
        } else {
            // Example: 10 keys need 80 bytes, the first candidate of at least 80 is 116, and 116 /
            // 8 gives 14 slots.
            int capacity = idealByteArraySize(initialCapacity * Long.BYTES) / Long.BYTES;
            long[] newKeys = new long[capacity];
            this.keys = newKeys;
            this.values = new Object[newKeys.length];
        }
    }

    /**
     * Returns the smallest value of 2^shift - 12 that is at least needed, trying shift from 4
     * upward; the candidates run 4, 20, 52, 116, 244 and so on.
     */
    private static int idealByteArraySize(int needed) {
        for (int shift = 4; shift < 32; shift++) {
            int candidate = (1 << shift) - 12;
            if (needed <= candidate) {
                return candidate;
            }
        }
        return needed;
    }

    /**
     * Values are nulled so they can be collected; stale keys past size are never read.
     */
    public void clear() {
        int count = this.size;
        Object[] vals = this.values;
        for (int i = 0; i < count; i++) {
            vals[i] = null;
        }
        this.size = 0;
        this.needsCompaction = false;
    }

    public E get(long key) {
        // No compaction is needed here because deleted slots keep their keys and leave the sort
        // order intact.
        int index = CollectionUtils2.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            E e = (E) this.values[index];
            if (e != DeletedMarker.DELETED) {
                return e;
            }
        }
        return null;
    }

    /**
     * Compacts first so the returned index matches the layout that keyAt and valueAt use.
     */
    public int indexOfKey(long key) {
        if (this.needsCompaction) {
            int count = this.size;
            long[] ks = this.keys;
            Object[] vals = this.values;
            int write = 0;
            // Two-pointer pass that keeps order: values [A, DELETED, C] with size 3 become [A, C,
            // null] with size 2.
            for (int read = 0; read < count; read++) {
                Object obj = vals[read];
                if (obj != DeletedMarker.DELETED) {
                    if (read != write) {
                        ks[write] = ks[read];
                        vals[write] = obj;
                        vals[read] = null;
                    }
                    write++;
                }
            }
            this.needsCompaction = false;
            this.size = write;
        }
        return CollectionUtils2.binarySearch(this.keys, this.size, key);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // The arrays are copied so the clone and the original do not share storage; the stored
        // values themselves are shared.
        LongSparseArray2<E> longSparseArray = (LongSparseArray2<E>) super.clone();
        longSparseArray.keys = this.keys.clone();
        longSparseArray.values = this.values.clone();
        return longSparseArray;
    }

    public boolean isEmpty() {
        return getSize() == 0;
    }

    public long keyAt(int index) {
        // getSize compacts, so the index is checked against the live count and the compaction
        // block below finds nothing to do.
        if (index < 0 || index >= getSize()) {
            Logger5.throwIllegalArgumentMessage(TypeBuilder.indexMessage(index, "Expected index to be within 0..size()-1, but was "));
            return 0L;
        }
        if (this.needsCompaction) {
            int count = this.size;
            long[] ks = this.keys;
            Object[] vals = this.values;
            int write = 0;
            for (int read = 0; read < count; read++) {
                Object obj = vals[read];
                if (obj != DeletedMarker.DELETED) {
                    if (read != write) {
                        ks[write] = ks[read];
                        vals[write] = obj;
                        vals[read] = null;
                    }
                    write++;
                }
            }
            this.needsCompaction = false;
            this.size = write;
        }
        return this.keys[index];
    }

    public void put(long key, E value) {
        int index = CollectionUtils2.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            this.values[index] = value;
            return;
        }
        // The bitwise complement of a negative search result gives the insertion point, so -3
        // becomes 2.
        int insertAt = index ^ (-1);
        int oldSize = this.size;
        // A deleted slot at the insertion point can be reused directly, because the new key sorts
        // between its neighbours.
        if (insertAt < oldSize) {
            Object[] vals = this.values;
            if (vals[insertAt] == DeletedMarker.DELETED) {
                this.keys[insertAt] = key;
                vals[insertAt] = value;
                return;
            }
        }
        // Compacts only when deletions are pending and the arrays are full, which may avoid
        // growing them; insertAt is then searched again because entries have moved.
        if (this.needsCompaction && oldSize >= this.keys.length) {
            int count = this.size;
            long[] ks = this.keys;
            Object[] vals = this.values;
            int write = 0;
            for (int read = 0; read < count; read++) {
                Object obj = vals[read];
                if (obj != DeletedMarker.DELETED) {
                    if (read != write) {
                        ks[write] = ks[read];
                        vals[write] = obj;
                        vals[read] = null;
                    }
                    write++;
                }
            }
            this.needsCompaction = false;
            this.size = write;
            insertAt = CollectionUtils2.binarySearch(this.keys, write, key) ^ (-1);
        }
        if (this.size >= this.keys.length) {
            // Example: a full array of 14 needs 15 * 8 = 120 bytes, the next candidate is 244, and
            // 244 / 8 gives 30 slots.
            int newCapacity = idealByteArraySize((this.size + 1) * Long.BYTES) / Long.BYTES;
            this.keys = Arrays.copyOf(this.keys, newCapacity);
            this.values = Arrays.copyOf(this.values, newCapacity);
        }
        int currentSize = this.size;
        // Entries from insertAt onward move up one slot to open a gap; nothing moves when
        // appending at the end.
        if (currentSize - insertAt != 0) {
            long[] ks = this.keys;
            int shifted = insertAt + 1;
            ArrayUtils2.copyLongs(ks, ks, shifted, insertAt, currentSize);
            Object[] vals = this.values;
            ArrayUtils2.copyObjects(shifted, insertAt, this.size, vals, vals);
        }
        this.keys[insertAt] = key;
        this.values[insertAt] = value;
        this.size++;
    }

    /**
     * A missing key or an already deleted slot leaves the map unchanged.
     */
    public void remove(long key) {
        int index = CollectionUtils2.binarySearch(this.keys, this.size, key);
        if (index >= 0) {
            Object[] vals = this.values;
            if (vals[index] != DeletedMarker.DELETED) {
                vals[index] = DeletedMarker.DELETED;
                this.needsCompaction = true;
            }
        }
    }

    public int getSize() {
        if (this.needsCompaction) {
            int count = this.size;
            long[] ks = this.keys;
            Object[] vals = this.values;
            int write = 0;
            for (int read = 0; read < count; read++) {
                Object obj = vals[read];
                if (obj != DeletedMarker.DELETED) {
                    if (read != write) {
                        ks[write] = ks[read];
                        vals[write] = obj;
                        vals[read] = null;
                    }
                    write++;
                }
            }
            this.needsCompaction = false;
            this.size = write;
        }
        return this.size;
    }

    public E valueAt(int index) {
        if (index < 0 || index >= getSize()) {
            Logger5.throwIllegalArgumentMessage(TypeBuilder.indexMessage(index, "Expected index to be within 0..size()-1, but was "));
            return null;
        }
        if (this.needsCompaction) {
            int count = this.size;
            long[] ks = this.keys;
            Object[] vals = this.values;
            int write = 0;
            for (int read = 0; read < count; read++) {
                Object obj = vals[read];
                if (obj != DeletedMarker.DELETED) {
                    if (read != write) {
                        ks[write] = ks[read];
                        vals[write] = obj;
                        vals[read] = null;
                    }
                    write++;
                }
            }
            this.needsCompaction = false;
            this.size = write;
        }
        return (E) this.values[index];
    }

    @Override
    public String toString() {
        // getSize compacts, so the loop over size sees only live entries.
        if (getSize() <= 0) {
            return "{}";
        }
        // The initial buffer allows about 28 characters per entry.
        StringBuilder sb = new StringBuilder(this.size * 28);
        sb.append('{');
        for (int i = 0; i < this.size; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(keyAt(i));
            sb.append('=');
            Object value = valueAt(i);
            // A map that contains itself prints "(this Map)" instead of recursing into its own
            // toString.
            if (value != this) {
                sb.append(value);
            } else {
                sb.append("(this Map)");
            }
        }
        sb.append('}');
        return sb.toString();
    }
}
