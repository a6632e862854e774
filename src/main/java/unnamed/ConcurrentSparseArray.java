/*
 * Index-addressed store over an AtomicReferenceArray that grows on writes past its end; reads past
 * the end return null instead of failing. Each method first copies the volatile field to a local.
 * This lets it work on one array even if another put swaps in a larger one meanwhile.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

public final class ConcurrentSparseArray {
    private volatile AtomicReferenceArray<Object> array;

    public ConcurrentSparseArray(int size) {
        this.array = new AtomicReferenceArray<>(size);
    }

    public final int getSize() {
        return this.array.length();
    }

    public final Object get(int index) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        if (index < atomicReferenceArray.length()) {
            return atomicReferenceArray.get(index);
        }
        return null;
    }

    public final void put(int index, StoredValue value) {
        AtomicReferenceArray<Object> atomicReferenceArray = this.array;
        int length = atomicReferenceArray.length();
        if (index < length) {
            atomicReferenceArray.set(index, value);
            return;
        }
        // Grow to at least double the current length
        int newSize = index + 1 < length * 2 ? length * 2 : index + 1;
        AtomicReferenceArray<Object> atomicReferenceArray2 = new AtomicReferenceArray<>(newSize);
        for (int i = 0; i < length; i++) {
            atomicReferenceArray2.set(i, atomicReferenceArray.get(i));
        }
        atomicReferenceArray2.set(index, value);
        // The new array is published only after it is filled, so readers see either the old
        // contents or the complete new ones.
        this.array = atomicReferenceArray2;
    }
}
