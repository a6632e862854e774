/*
 * Array-backed random-access list that grows by half plus one when full and stores its size
 * separately from its capacity. Each mutator first calls ensureIsMutable, checks the index and
 * bumps modCount after changing the contents. EMPTY is a shared list built immutable with a
 * zero-length array, and copyWithCapacity gives a mutable copy with a chosen capacity.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList2 extends BaseList implements RandomAccess {
    /**
     * Only the first size slots hold list contents; the array length is the current capacity.
     */
    public Object[] elements;
    public int size;
    public static final ObjectArrayList2 EMPTY = new ObjectArrayList2(new Object[0], 0, false);

    public ObjectArrayList2(Object[] elements, int size, boolean isMutable) {
        this.isMutable = isMutable;
        this.elements = elements;
        this.size = size;
    }

    @Override
    public void add(int index, Object element) {
        this.ensureIsMutable();
        int currentSize;
        // index may equal size, which appends at the end.
        if (index >= 0 && index <= (currentSize = this.size)) {
            int nextIndex = index + 1;
            Object[] array = this.elements;
            // With spare capacity the tail shifts right by one in place; otherwise a larger array
            // is filled in two parts, leaving a gap at index.
            if (currentSize < array.length) {
                System.arraycopy(array, index, array, nextIndex, currentSize - index);
            } else {
                // Capacity grows as size * 3 / 2 + 1, so 10 becomes 16 and 0 becomes 1.
                Object[] grown = new Object[(currentSize * 3 / 2) + 1];
                System.arraycopy(array, 0, grown, 0, index);
                System.arraycopy(this.elements, index, grown, nextIndex, this.size - index);
                this.elements = grown;
            }

            this.elements[index] = element;
            this.size += 1;
            ++this.modCount;
        } else {
            IndexErrors.throwOutOfBounds(MessageFormatter.formatIndexMessage(index, this.size, "Index:", ", Size:"));
        }
    }

    public ObjectArrayList2 copyWithCapacity(int newSize) {
        // Capacities below the current size are rejected, so the copy always holds every element;
        // a larger value leaves null slots after them.
        if (newSize >= this.size) {
            Object[] copy = Arrays.copyOf(this.elements, newSize);
            return new ObjectArrayList2(copy, this.size, true);
        }
        ErrorReporter.throwIllegalArgument();
        return null;
    }

    public final void checkIndex(int index) {
        if (index >= 0 && index < this.size) {
            return;
        }
        // Valid indices run from 0 to size - 1; the message is built from "Index:" and ", Size:"
        // with the two numbers.
        IndexErrors.throwOutOfBounds(MessageFormatter.formatIndexMessage(index, this.size, "Index:", ", Size:"));
    }

    @Override
    public Object get(int index) {
        this.checkIndex(index);
        return this.elements[index];
    }

    @Override
    public Object remove(int index) {
        this.ensureIsMutable();
        this.checkIndex(index);
        Object[] array = this.elements;
        Object removed = array[index];
        int currentSize = this.size;
        // Removing the last element needs no shift; otherwise everything after index moves one
        // slot left.
        if (index < currentSize - 1) {
            System.arraycopy(array, index + 1, array, index, currentSize - index - 1);
        }

        --this.size;
        ++this.modCount;
        return removed;
    }

    @Override
    public Object set(int index, Object element) {
        this.ensureIsMutable();
        this.checkIndex(index);
        Object previous = this.elements[index];
        this.elements[index] = element;
        // Even a replacement counts as a modification here.
        ++this.modCount;
        return previous;
    }

    @Override
    public int size() {
        return this.size;
    }

    @Override
    public boolean add(Object element) {
        this.ensureIsMutable();
        int currentSize = this.size;
        Object[] array = this.elements;
        // A full array is copied to one of size * 3 / 2 + 1 slots before the append, e.g. 4 grows
        // to 7.
        if (currentSize == array.length) {
            int newCapacity = (currentSize * 3 / 2) + 1;
            this.elements = Arrays.copyOf(array, newCapacity);
        }

        this.elements[this.size++] = element;
        ++this.modCount;
        return true;
    }
}
