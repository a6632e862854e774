/*
 * Keeps ints in an IntArrayList as a binary heap, with the children of slot k at 2k+1 and 2k+2;
 * push sifts up and pop sifts down.
 */
package unnamed;

/** Max-heap operations on an int list. */
public abstract class IntHeap {
    public static final AppUtils pool = new AppUtils(16);

    public static final void push(IntArrayList heap, int value) {
        // Only the root and the last slot are checked for an equal value, so a duplicate elsewhere
        // is still added; an empty list always accepts the value.
        if (heap.size == 0 || heap.get(0) != value && heap.get(heap.size - 1) != value) {
            int index = heap.size;
            heap.add(value);

            // The parent slot is (index + 1 >>> 1) - 1; for index 4 that is 5 >>> 1 = 2, minus 1,
            // giving 1. Smaller parents shift down, and value is written once at its final slot.
            for (int p = (index + 1 >>> 1) - 1; index > 0 && value > heap.get(p); p = (index + 1 >>> 1) - 1) {
                heap.set(index, heap.get(p));
                index = p;
            }

            heap.set(index, value);
        }
    }

    public static final int pop(IntArrayList heap) {
        int last = heap.size;
        int item = heap.get(0);

        // Removes every copy of the top value
        while(heap.size != 0 && heap.get(0) == item) {
            int size = heap.size;
            if (size == 0) {
                MultiTypeHandler.throwNoSuchElement("IntList is empty.");
                return 0;
            }

            int[] elements = heap.elements;
            size--;
            heap.set(0, elements[size]);
            heap.removeAt(heap.size - 1);
            int n = heap.size;
            int half = n >>> 1;
            int index = 0;

            // Slots from half onward are leaves. For example, [9, 9, 3] pops 9, becomes [3, 9] and
            // sifts to [9, 3], then the outer loop pops the second 9 and leaves [3].
            while (index < half) {
                int value = heap.get(index);
                int r = (index + 1) * 2;
                int l = r - 1;
                int left = heap.get(l);
                int right;
                if (r < n) {
                    right = heap.get(r);
                    if (right > left) {
                        if (right <= value) {
                            break;
                        }

                        heap.set(index, right);
                        heap.set(r, value);
                        index = r;
                        continue;
                    }
                }

                if (left <= value) {
                    break;
                }

                heap.set(index, left);
                heap.set(l, value);
                index = l;
            }
        }

        return item;
    }
}
