/*
 * Array-backed object list in which elements beyond size are spare capacity. Every mutator calls
 * ensureMutable from the base class first and increments modCount afterwards. When the array is
 * full, add grows it to size * 3 / 2 + 1. mutableCopyWithCapacity gives a new mutable list on a
 * copied array, which is how a writable list is obtained from the shared EMPTY instance.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableObjectList extends AbstractProtoList implements RandomAccess {
    /**
     * Shared instance built with a zero-length array and mutable set to false.
     */
    public static final MutableObjectList EMPTY = new MutableObjectList(new Object[0], 0, false);

    public Object[] elements;
    public int size;

    /**
     * The array is stored as passed, not copied, so the caller must not change it afterwards. size
     * must not exceed elements.length.
     */
    public MutableObjectList(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;

        this.size = size;
    }

    @Override
    public final void add(int index, Object object) {
        this.ensureMutable();
        // index equal to size is accepted and appends at the end.
        if(index < 0 || index > this.size) {
            KmsKeyProtoSerializer.throwIndexOutOfBounds(StringFormatter.format(index, this.size, "Index:", ", Size:"));
            return;
        }
        if(this.size == this.elements.length) {
            // Worked example: a full list of 4 grows to 4 * 3 / 2 + 1 = 7 slots, and an empty
            // array grows to 1. The two copies leave the gap at index in a single pass.
            Object[] new_elements = new Object[this.size * 3 / 2 + 1];
            System.arraycopy(this.elements, 0, new_elements, 0, index);
            System.arraycopy(this.elements, index, new_elements, index + 1, this.size - index);
            this.elements = new_elements;
        }
        else {
            // This shifts the tail right by one to open the slot. When index equals size, zero
            // elements move.
            System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
        }
        this.elements[index] = object;
        ++this.size;
        ++this.modCount;
    }

    public final void checkIndex(int index) {
        if(index < 0 || index >= this.size) {
            KmsKeyProtoSerializer.throwIndexOutOfBounds(StringFormatter.format(index, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        // A capacity below size is refused. An equal or larger capacity pads the new array with
        // nulls.
        if(capacity >= this.size) {
            return new MutableObjectList(Arrays.copyOf(this.elements, capacity), this.size, true);
        }

        MultiTypeHandler.throwIllegalArgument();
        return null;
    }

    @Override
    public final Object get(int index) {
        this.checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final Object remove(int index) {
        this.ensureMutable();
        this.checkIndex(index);
        Object obj = this.elements[index];
        // This shifts the tail left to close the gap. Removing the last element moves nothing.
        if(index < this.size - 1) {
            System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index - 1);
        }
        --this.size;
        ++this.modCount;
        return obj;
    }

    @Override
    public final Object set(int index, Object element) {
        this.ensureMutable();
        this.checkIndex(index);
        Object old_element = this.elements[index];
        this.elements[index] = element;
        // Replacing an element counts as a modification too, unlike some list types where set
        // leaves modCount unchanged.
        ++this.modCount;
        return old_element;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        this.ensureMutable();
        if(this.size == this.elements.length) {
            // Same growth formula as the indexed add, so an empty array also grows to length 1
            // here.
            this.elements = Arrays.copyOf(this.elements, this.size * 3 / 2 + 1);
        }

        Object[] array = this.elements;
        int new_size = this.size;
        this.size = new_size + 1;
        array[new_size] = element;
        ++this.modCount;
        return true;
    }
}
