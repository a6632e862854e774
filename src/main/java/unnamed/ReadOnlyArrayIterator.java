package unnamed;

import java.util.Iterator;

/**
 * Starts on the shared empty array with size 0, so hasNext is false until initialize.
 */
public abstract class ReadOnlyArrayIterator implements Iterator, IndexedCollection {
    public Object[] array = ArrayNode.EMPTY.entries;
    public int index;
    public int size;

    // Points the iterator at a new buffer; iteration runs from index up to size.
    public final void initialize(Object[] array, int size, int index) {
        this.array = array;
        this.size = size;
        this.index = index;
    }

    @Override
    public final boolean hasNext() {
        return index < size;
    }

    @Override
    public final void remove() {
        // Removal always throws.
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
