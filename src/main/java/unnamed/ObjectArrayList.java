/*
 * A growable list of objects kept in an array whose first size slots hold the elements. Changes
 * are guarded by the base class's checkMutable. Inserts and appends grow a full array to a length
 * from TypeRegistry6.computeCapacity. Every add, remove and set bumps modCount. copyWithCapacity
 * returns a mutable copy with a chosen array length. EMPTY_LIST wraps the shared zero-length array
 * and is built with mutable set to false.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class ObjectArrayList extends AbstractList3 implements RandomAccess {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    public static final ObjectArrayList EMPTY_LIST = new ObjectArrayList(EMPTY_ELEMENTS, 0, false);
    public Object[] array;
    /**
     * Number of live elements. Slots from size up to array.length are spare capacity.
     */
    public int size;

    public ObjectArrayList(Object[] elements, int i, boolean mutable) {
        super(mutable);
        this.array = elements;
        this.size = i;
    }

    @Override
    public final void add(int i, Object obj) {
        checkMutable();
        // Valid insert positions run from 0 to size inclusive, and inserting at size appends. Any
        // other index falls through to the out-of-bounds throw below.
        if (i >= 0) {
            int currentSize = this.size;
            if (i <= currentSize) {
                int next = i + 1;
                Object[] elements = this.array;
                if (currentSize < elements.length) {
                    // There is still room, so the elements from i onward shift one slot right in
                    // place. For example, with size 3 and i 1, two elements move into slots 2 and
                    // 3.
                    System.arraycopy(elements, i, elements, next, currentSize - i);
                } else {
                    // The array is full, so the prefix and the suffix are copied into a larger
                    // array on either side of the gap at i. This avoids growing first and then
                    // shifting.
                    Object[] grown = new Object[TypeRegistry6.computeCapacity(elements.length, 3, 2, 1, 10)];
                    System.arraycopy(this.array, 0, grown, 0, i);
                    System.arraycopy(this.array, i, grown, next, this.size - i);
                    this.array = grown;
                }
                this.array[i] = obj;
                this.size++;
                this.modCount++;
                return;
            }
        }
        KmsKeyProtoSerializer.throwIndexOutOfBounds(SizeCalculator2.formatMessage(this.size, i, (byte) 13, "Index:", ", Size:"));
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            KmsKeyProtoSerializer.throwIndexOutOfBounds(SizeCalculator2.formatMessage(this.size, i, (byte) 13, "Index:", ", Size:"));
        }
    }

    @Override
    public final CopyableList copyWithCapacity(int capacity) {
        // The new capacity must hold every current element, and a smaller one is rejected. A
        // capacity of 0 can only pass when size is 0, and it reuses the shared empty array.
        if (capacity >= this.size) {
            Object[] elements = capacity == 0 ? EMPTY_ELEMENTS : Arrays.copyOf(this.array, capacity);
            return new ObjectArrayList(elements, this.size, true);
        }
        MultiTypeHandler.throwIllegalArgument();
        return null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        // Lists without random access go to the base comparison. Random-access lists are compared
        // index by index below.
        if (!(obj instanceof RandomAccess)) {
            return super.equals(obj);
        }
        List list = (List) obj;
        int count = this.size;
        if (count != list.size()) {
            return false;
        }
        // Another ObjectArrayList is compared array to array, skipping the bounds check in get.
        if (obj instanceof ObjectArrayList) {
            ObjectArrayList objectArrayList = (ObjectArrayList) obj;
            for (int index = 0; index < count; index++) {
                if (!this.array[index].equals(objectArrayList.array[index])) {
                    return false;
                }
            }
        } else {
            for (int index = 0; index < count; index++) {
                if (!this.array[index].equals(list.get(index))) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final int hashCode() {
        // Follows the List.hashCode formula. For elements a and b the result is (31 +
        // a.hashCode()) * 31 + b.hashCode().
        int hash = 1;
        for (int index = 0; index < this.size; index++) {
            hash = (hash * 31) + this.array[index].hashCode();
        }
        return hash;
    }

    @Override
    public final Object remove(int i) {
        checkMutable();
        checkIndex(i);
        Object[] elements = this.array;
        Object removed = elements[i];
        int currentSize = this.size;
        // Removing the last element only shrinks size. Any earlier removal shifts the tail one
        // slot left.
        if (i < currentSize - 1) {
            System.arraycopy(elements, i + 1, elements, i, (currentSize - i) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final Object set(int i, Object obj) {
        checkMutable();
        checkIndex(i);
        Object[] elements = this.array;
        Object previous = elements[i];
        elements[i] = obj;
        // Replacing an element also counts as a modification.
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        checkMutable();
        int currentSize = this.size;
        Object[] elements = this.array;
        // The array grows only when every slot is in use.
        if (currentSize == elements.length) {
            this.array = Arrays.copyOf(elements, TypeRegistry6.computeCapacity(elements.length, 3, 2, 1, 10));
        }
        Object[] target = this.array;
        int index = this.size;
        this.size = index + 1;
        target[index] = obj;
        this.modCount++;
        return true;
    }
}
