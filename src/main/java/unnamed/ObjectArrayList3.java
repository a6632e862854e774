package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

public final class ObjectArrayList3 extends MutableListBase implements RandomAccess {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    public static final ObjectArrayList3 EMPTY_LIST = new ObjectArrayList3(ObjectArrayList3.EMPTY_ARRAY, 0, false);

    public Object[] array;
    public int size;

    public ObjectArrayList3(Object[] array, int size, boolean mutable) {
        super(mutable);
        this.array = array;
        this.size = size;
    }

    public final void checkIndex(int i) {
        if (i < 0 || i >= this.size) {
            KmsKeyProtoSerializer.failIndex(HashUtils2.concat("Index:", i, ", Size:", this.size));
        }
    }

    @Override
    public final void add(int i, Object element) {
        ensureMutable();
        if (i >= 0) {
            int size = this.size;
            if (i <= size) {
                int next = i + 1;
                Object[] elements = this.array;
                int length = elements.length;
                if (size < length) {
                    System.arraycopy(elements, i, elements, next, size - i);
                } else {
                    // Full: copy into a larger array, leaving a gap at i
                    Object[] grown = new Object[TypeRegistry6.growCapacity(length, 3, 2, 1, 10)];
                    System.arraycopy(this.array, 0, grown, 0, i);
                    System.arraycopy(this.array, i, grown, next, this.size - i);
                    this.array = grown;
                }
                this.array[i] = element;
                this.size++;
                this.modCount++;
                return;
            }
        }
        KmsKeyProtoSerializer.failIndex(HashUtils2.concat("Index:", i, ", Size:", this.size));
    }

    @Override
    public final boolean add(Object element) {
        ensureMutable();
        int size = this.size;
        int length = this.array.length;
        if (size == length) {
            int capacity = TypeRegistry6.growCapacity(length, 3, 2, 1, 10);
            this.array = Arrays.copyOf(this.array, capacity);
        }
        this.array[this.size++] = element;
        this.modCount++;
        return true;
    }

    @Override
    public final RandomAccessList copyWithCapacity(int capacity) {
        if (capacity >= this.size) {
            Object[] elements = capacity == 0 ? EMPTY_ARRAY : Arrays.copyOf(this.array, capacity);
            return new ObjectArrayList3(elements, this.size, true);
        }
        MultiTypeHandler.failCapacity();
        return null;
    }

    @Override
    public final Object get(int i) {
        checkIndex(i);
        return this.array[i];
    }

    @Override
    public final Object remove(int i) {
        ensureMutable();
        checkIndex(i);
        Object[] elements = this.array;
        Object removed = elements[i];
        int size = this.size;
        if (i < size - 1) {
            System.arraycopy(elements, i + 1, elements, i, (size - i) - 1);
        }
        this.size--;
        this.modCount++;
        return removed;
    }

    @Override
    public final Object set(int i, Object element) {
        ensureMutable();
        checkIndex(i);
        Object[] elements = this.array;
        Object previous = elements[i];
        elements[i] = element;
        this.modCount++;
        return previous;
    }

    @Override
    public final int size() {
        return this.size;
    }
}
