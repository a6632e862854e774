/*
 * Iterates an int progression from first to last in steps of step, counting up or down. nextInt
 * yields the values, next boxes them, and remove is always rejected.
 */
package unnamed;

import java.util.Iterator;

public final class IntProgressionIterator implements Iterator, IndexedCollection {
    public final int step;
    public boolean hasMore;
    public int nextValue;
    public final int last;

    /**
     * The iterator is empty when first is already past last in the step's direction; a zero step
     * counts as downward. An empty iterator parks nextValue at last, so the first nextInt reaches
     * the exhaustion branch.
     */
    public IntProgressionIterator(int first, int last, int step) {
        this.step = step;
        this.last = last;

        boolean hasMore = false;
        if (step > 0) {
            if (first <= last) hasMore = true;
        } else {
            if (first >= last) hasMore = true;
        }
        this.hasMore = hasMore;

        this.nextValue = !hasMore ? last : first;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }

    @Override
    public final Object next() {
        return nextInt();
    }

    /**
     * Stops only when the value equals last exactly, so last must be first plus a whole number of
     * steps. For example, 1 to 7 with step 3 yields 1, 4, 7.
     */
    public final int nextInt() {
        int value = this.nextValue;

        if (value == this.last) {
            if (!this.hasMore) {
                AnimationUtils2.throwNoSuchElement();
                return 0;
            }
            this.hasMore = false;
        } else {
            this.nextValue = value + this.step;
        }

        return value;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
