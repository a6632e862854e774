/*
 * Read-only ListIterator over a Guava ImmutableList, with a cursor that moves both ways. The size
 * is read once at construction, and position is the index that next() would return, so
 * previousIndex is always one less. add and set throw UnsupportedOperationException.
 */
package unnamed;

import com.google.common.collect.ImmutableList;

import java.util.ListIterator;

public final class ImmutableListIterator2 extends AbstractListView implements ListIterator {
    /**
     * Cached at construction and used for every hasNext check.
     */
    public final int size;
    public int position;
    public final ImmutableList list;

    public ImmutableListIterator2(ImmutableList list, int index) {
        int size = list.size();
        super(0);
        // The starting index is validated against size before any field is set.
        IndexChecks.checkPositionIndex(index, size);
        this.size = size;
        this.position = index;
        this.list = list;
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }

    public final Object getElement(int index) {
        return this.list.get(index);
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object next() {
        if(this.hasNext()) {
            // Post-increment: returns the element at position and then advances. In a size-3 list
            // at position 2 it returns element 2 and hasNext becomes false.
            return this.getElement(this.position++);
        }
        AnimationUtils2.throwNoSuchElement();
        return null;
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final Object previous() {
        if(this.hasPrevious()) {
            // Pre-decrement steps back first, so calling previous() right after next() returns the
            // same element.
            return this.getElement(--this.position);
        }
        AnimationUtils2.throwNoSuchElement();
        return null;
    }

    @Override
    public final int previousIndex() {
        return this.position - 1;
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }
}
