/*
 * A list of primitive longs stored in a long array plus a live count, where only the first size
 * slots belong to the list. Boxed List methods unbox and share the same storage as getLong and
 * addLong, and each mutating method calls ensureMutable before it touches the array. When the
 * array is full, single-element inserts grow it through TypeRegistry6.newCapacity, addAll grows it
 * to the exact new total, and copyWithCapacity makes a mutable copy with a chosen capacity.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

public final class GrowableLongList extends MutableListBase implements RandomAccess, ExtendedCapability, CapacityCopyable {
    /**
     * Shared zero-length array; copyWithCapacity(0) reuses it instead of allocating a new one.
     */
    public static final long[] EMPTY = new long[0];
    /**
     * Shared instance with size 0, built with isMutable false.
     */
    public static final GrowableLongList EMPTY_LIST = new GrowableLongList(EMPTY, 0, false);
    /**
     * Its length is the capacity and may exceed size; slots at index size and beyond hold leftover
     * or zero values and are never read as elements.
     */
    public long[] array;
    public int size;

    public GrowableLongList(long[] array, int size, boolean isMutable) {
        super(isMutable);
        this.array = array;
        this.size = size;
    }

    @Override
    public final GrowableLongList copyWithCapacity(int capacity) {
        // The capacity must be at least size, or ArgumentErrors.raise is called and null is
        // returned. Arrays.copyOf pads with zeros, so for size 3 and capacity 8 the copy has
        // length 8 with the first 3 values kept, size 3, and is mutable.
        if (capacity >= this.size) {
            return new GrowableLongList(capacity == 0 ? EMPTY : Arrays.copyOf(this.array, capacity), this.size, true);
        }
        ArgumentErrors.raise();
        return null;
    }

    @Override // java.util.AbstractList, java.util.List
    public final void add(int i, Object obj) {
        int currentSize;
        // The unboxing cast runs before ensureMutable and the bounds check, so a null or non-Long
        // argument throws before any of them.
        long longValue = (Long) obj;
        ensureMutable();
        // Unlike checkIndex, i may equal size here, which appends at the end.
        if (i < 0 || i > (currentSize = this.size)) {
            ThrowHelper.outOfBounds(MessageBuilder.build(this.size, i, (byte) 13, "Index:", ", Size:"));
            return;
        }
        long[] values = this.array;
        if (currentSize < values.length) {
            // Spare capacity exists, so the tail is shifted right by one in place; arraycopy
            // handles the overlapping ranges.
            System.arraycopy(values, i, values, i + 1, currentSize - i);
        } else {
            // Full array: allocate the larger one, then copy the head [0, i) and the tail to i +
            // 1, leaving slot i free for the new value.
            long[] grown = new long[TypeRegistry6.newCapacity(values.length, 3, 2, 1, 10)];
            System.arraycopy(this.array, 0, grown, 0, i);
            System.arraycopy(this.array, i, grown, i + 1, this.size - i);
            this.array = grown;
        }
        this.array[i] = longValue;
        this.size++;
        this.modCount++;
    }

    @Override // java.util.AbstractCollection, java.util.List
    public final boolean addAll(Collection collection) {
        long[] copyOf;
        ensureMutable();
        Charset charset = TextEncoding.CHARSET;
        // Null check
        collection.getClass();
        if (!(collection instanceof GrowableLongList)) {
            // Any other kind of collection is handled by the superclass implementation.
            return super.addAll(collection);
        }
        GrowableLongList other = (GrowableLongList) collection;
        int otherSize = other.size;
        if (otherSize == 0) {
            return false;
        }
        int currentSize = this.size;
        // Checks for int overflow without computing the sum: with size 2,147,483,000 and 1,000
        // more elements, MAX_VALUE minus size is 647, which is less than 1,000, so it throws.
        if (Integer.MAX_VALUE - currentSize < otherSize) {
            throw new OutOfMemoryError();
        }
        int newSize = currentSize + otherSize;
        long[] values = this.array;
        // Grows to exactly the new size with no spare room; for example size 4 in length 4 plus 3
        // more gives length 7.
        if (newSize > values.length) {
            copyOf = Arrays.copyOf(values, newSize);
        } else {
            copyOf = values;
        }
        // Adding the list to itself works, because other.array still refers to the source array
        // and this.size is only updated afterwards.
        System.arraycopy(other.array, 0, copyOf, this.size, other.size);
        this.array = copyOf;
        this.size = newSize;
        this.modCount++;
        return true;
    }

    /**
     * Returns the unboxed value, with the same bounds check as get.
     */
    public final long getLong(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean contains(Object obj) {
        // Goes through indexOf, so a non-Long such as Integer 5 is never found even if 5L is
        // stored.
        return indexOf(obj) != -1;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GrowableLongList)) {
            return super.equals(obj);
        }
        GrowableLongList other = (GrowableLongList) obj;
        if (this.size != other.size) {
            return false;
        }
        long[] otherValues = other.array;
        // Only the first size elements are compared, so arrays with different capacities but the
        // same live values are equal.
        for (int i = 0; i < this.size; i++) {
            if (this.array[i] != otherValues[i]) {
                return false;
            }
        }
        return true;
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int i) {
        checkIndex(i);
        return Long.valueOf(this.array[i]);
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.List, java.util.Collection
    public final int hashCode() {
        // Same formula as List.hashCode with Long.hashCode per element, so it matches any List of
        // equal Long values; for example [1] gives 31 * 1 + 1 = 32.
        int hash = 1;
        for (int i = 0; i < this.size; i++) {
            long value = this.array[i];
            Charset charset = TextEncoding.CHARSET;
            hash = (hash * 31) + ((int) (value ^ (value >>> 32)));
        }
        return hash;
    }

    @Override // java.util.AbstractList, java.util.List
    public final int indexOf(Object obj) {
        // Null and other boxed types return -1 rather than being converted.
        if (!(obj instanceof Long)) {
            return -1;
        }
        long longValue = ((Long) obj).longValue();
        int count = this.size;
        for (int i = 0; i < count; i++) {
            if (this.array[i] == longValue) {
                return i;
            }
        }
        return -1;
    }

    public final void addLong(long value) {
        ensureMutable();
        int currentSize = this.size;
        long[] values = this.array;
        // Grows only when every slot is used, copying the size live values into the new array.
        if (currentSize == values.length) {
            long[] grown = new long[TypeRegistry6.newCapacity(values.length, 3, 2, 1, 10)];
            System.arraycopy(values, 0, grown, 0, this.size);
            this.array = grown;
        }
        long[] target = this.array;
        int position = this.size;
        this.size = position + 1;
        target[position] = value;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection
    public final boolean add(Object obj) {
        // A null or non-Long argument throws during the cast or unboxing.
        addLong((Long) obj);
        return true;
    }

    public final void checkIndex(int i) {
        // Valid indexes run from 0 to size - 1; for an empty list every index fails.
        if (i < 0 || i >= this.size) {
            ThrowHelper.outOfBounds(MessageBuilder.build(this.size, i, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        long[] values = this.array;
        long removed = values[i];
        // Removing the last element needs no shift; its old value stays in the array beyond size.
        if (i < this.size - 1) {
            System.arraycopy(values, i + 1, values, i, (this.size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return Long.valueOf(removed);
    }

    @Override // java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        ensureMutable();
        // Only the order of the two indexes is checked here. For size 6, removing [1, 3) copies
        // elements 3 to 5 down to 1 to 3 and leaves size 4.
        if (toIndex >= fromIndex) {
            long[] values = this.array;
            System.arraycopy(values, toIndex, values, fromIndex, this.size - toIndex);
            this.size -= toIndex - fromIndex;
            this.modCount++;
            return;
        }
        ThrowHelper.outOfBounds("toIndex < fromIndex");
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int i, Object obj) {
        // Replaces in place without changing size or modCount, and returns the previous value
        // boxed.
        long longValue = ((Long) obj).longValue();
        ensureMutable();
        checkIndex(i);
        long[] values = this.array;
        long previous = values[i];
        values[i] = longValue;
        return Long.valueOf(previous);
    }

    @Override // java.util.AbstractCollection, java.util.Collection
    public final int size() {
        return this.size;
    }
}
