/*
 * Array-backed list of objects whose backing array and size are public fields. Each mutator calls
 * ensureMutable first and increments modCount. Adding to a full array grows it through
 * ArrayGrowth.newCapacity. Removing shifts later elements left. One shared empty instance, built
 * as not mutable, is created at class load.
 */
package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList4 extends oz9 implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Shared empty list, built with mutable set to false and a zero-length array.
     */
    public static final ObjectArrayList4 EMPTY_LIST;
    public Object[] elements;
    /**
     * Count of used slots; array entries at or beyond it are not part of the list.
     */
    public int size;

    static {
        ObjectArrayList4 objectArrayList4;
        objectArrayList4 = new ObjectArrayList4(ObjectArrayList4.EMPTY_ARRAY, 0, false);
        EMPTY_LIST = objectArrayList4;
    }

    public ObjectArrayList4(Object[] elements, int size, boolean mutable) {
        super(mutable);
        this.elements = elements;
        this.size = size;
    }

    /**
     * Valid indexes run from 0 to size - 1; any other index throws, with a message built from the
     * size and the index.
     */
    public final void checkIndex(int index) {
        if (index >= 0 && index < this.size) {
            return;
        }
        KmsKeyProtoSerializer.throwIndexOutOfBounds(MessageFormatter.format(this.size, index, (byte) 13, "Index:", ", Size:"));
    }

    @Override
    public final void add(int i, Object obj) {
        ensureMutable();
        // Insertion accepts index == size, which appends at the end.
        if (i >= 0 && i <= this.size) {
            int i2 = i + 1;
            Object[] objArr = this.elements;
            int length = objArr.length;
            int i3 = this.size;
            // With spare room, the elements from i onward move right by one in place. Otherwise a
            // larger array is made and the two parts are copied around a gap at i.
            if (i3 < length) {
                System.arraycopy(objArr, i, objArr, i2, i3 - i);
            } else {
                Object[] objArr3 = new Object[ArrayGrowth.newCapacity(length, 3, 2, 1, 10)];
                System.arraycopy(this.elements, 0, objArr3, 0, i);
                System.arraycopy(this.elements, i, objArr3, i2, this.size - i);
                this.elements = objArr3;
            }
            this.elements[i] = obj;
            this.size++;
            modCount++;
            return;
        }
        KmsKeyProtoSerializer.throwIndexOutOfBounds(MessageFormatter.format(this.size, i, (byte) 13, "Index:", ", Size:"));
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.elements[i];
    }

    @Override
    public final SliceableList sliceFrom(int i) {
        // Accepts only an i of at least size, and any smaller i throws. The copy has length i,
        // keeps the current size and is mutable. Example: with size 3 and i 5, the new array has 5
        // slots holding the 3 elements and two nulls.
        if (i >= this.size) {
            return new ObjectArrayList4(i == 0 ? ObjectArrayList4.EMPTY_ARRAY : Arrays.copyOf(this.elements, i), this.size, true);
        }
        MultiTypeHandler.throwIllegalArgument();
        return null;
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj = objArr[i];
        int i2 = this.size;
        // Removing the last element needs no shift, only the size decrement.
        if (i < i2 - 1) {
            System.arraycopy(objArr, i + 1, objArr, i, i2 - i - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int i, Object obj) {
        ensureMutable();
        checkIndex(i);
        Object[] objArr = this.elements;
        Object obj2 = objArr[i];
        objArr[i] = obj;
        // set also increments modCount, just like the structural changes.
        modCount++;
        return obj2;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object obj) {
        ensureMutable();
        int size = this.size;
        int length = this.elements.length;
        // Grows only when every slot is in use, then stores the element at the old size.
        if (size == length) {
            this.elements = Arrays.copyOf(this.elements, ArrayGrowth.newCapacity(length, 3, 2, 1, 10));
        }
        Object[] objArr = this.elements;
        int i = this.size;
        this.size = i + 1;
        objArr[i] = obj;
        modCount++;
        return true;
    }
}
