/*
 * An immutable list that keeps its elements directly in one array whose length is the list size,
 * used while the size stays within 32. Each change that alters content copies the array into a new
 * instance and leaves this one untouched. When a change would pass 32 elements, the first 32
 * become the leaf of a TailedPersistentList and the overflow starts a fresh 32-slot tail. Bulk
 * appends past that limit go through a VectorBuilder seeded with this list.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.ListIterator;

public final class ArrayPersistentList extends PersistentListBase {
    /**
     * Shared zero-length list, returned whenever a removal or filter here leaves nothing.
     */
    public static final ArrayPersistentList EMPTY;
    /**
     * The array length is the size, so the array never has spare slots.
     */
    public final Object[] elements;

    static {
        ArrayPersistentList outer = new ArrayPersistentList(new Object[0]);
        EMPTY = outer;
    }

    public ArrayPersistentList(Object[] elements) {
        this.elements = elements;
    }

    @Override
    public PersistentListBase addAt(int index, Object element) {
        final Object[] thisElements = this.elements;
        // An index equal to the size is handed to append, which owns the growth past 32.
        ListBounds.checkPositionIndex(index, thisElements.length);
        if (index == thisElements.length) {
            return this.append(element);
        }

        if (this.elements.length < 32) {
            final Object[] newElements = new Object[this.elements.length + 1];
            ArrayUtils.copyIntoDefault(0, index, 6, this.elements, newElements);
            ArrayUtils.copyInto(index + 1, index, this.elements.length, this.elements, newElements);
            newElements[index] = element;

            return new ArrayPersistentList(newElements);
        }

        // Full leaf: the last element spills into a new tail
        final Object[] array = Arrays.copyOf(thisElements, thisElements.length);
        // Shifting index..30 right by one overwrites the old last element, so it is read from the
        // untouched source array and becomes tail[0]; e.g. inserting at 5 moves old items 5..30 to
        // 6..31, puts old item 31 in the tail, and gives size 33.
        ArrayUtils.copyInto(index + 1, index, thisElements.length - 1, thisElements, array);
        array[index] = element;
        Object obj = thisElements[31];
        Object[] copyOf = new Object[32];
        copyOf[0] = obj;
        return new TailedPersistentList(array, copyOf, thisElements.length + 1, 0);
    }

    @Override
    public Object get(int index) {
        final Object[] elements = this.elements;
        int length = elements.length;
        ListBounds.checkElementIndex(index, length);
        return elements[index];
    }

    @Override
    public int indexOf(Object element) {
        return ArrayUtils.indexOf(element, this.elements);
    }

    @Override
    public PersistentListBase append(Object element) {
        // Below 32 elements the list grows by one array copy; at 32 the existing array becomes a
        // full leaf as it is and the new element opens slot 0 of a 32-slot tail.
        if (this.elements.length < 32) {
            final Object[] newElements = Arrays.copyOf(this.elements, this.elements.length + 1);
            newElements[this.elements.length] = element;

            return new ArrayPersistentList(newElements);
        }

        final Object[] tail = new Object[32];
        tail[0] = element;

        return new TailedPersistentList(this.elements, tail, this.elements.length + 1, 0);
    }

    @Override
    public PersistentListBase appendAll(final Collection collection) {
        // One copy is sized for both parts and then filled by iterating the collection, so the
        // iteration must yield exactly size() elements.
        if (this.elements.length + collection.size() <= 32) {

            final Object[] newElements = Arrays.copyOf(this.elements, this.elements.length + collection.size());

            int count = this.elements.length;
            for (final Object e : collection) {
                newElements[count] = e;
                ++count;
            }

            return new ArrayPersistentList(newElements);
        }

        final VectorBuilder builder = this.builder();
        builder.addAll(collection);

        return builder.build();
    }

    @Override
    public VectorBuilder builder() {
        return new VectorBuilder(this, null, this.elements, 0);
    }

    @Override
    public int lastIndexOf(Object element) {
        return ArrayUtils.lastIndexOf(element, this.elements);
    }

    @Override
    public ListIterator listIterator(final int index) {
        final Object[] elements = this.elements;
        final int length = elements.length;
        ListBounds.checkPositionIndex(index, length);
        return new ArrayElementIterator(elements, index, length);
    }

    @Override
    public PersistentListBase filter(final ElementPredicate predicate) {
        // Elements for which the predicate returns true are dropped. length doubles as the write
        // position and n as a flag for whether a copy exists; until the first match every element
        // is already in place. E.g. [a,b,c,d] dropping b copies at i=1, then writes c and d to
        // slots 1 and 2, ending with length 3.
        int length = this.elements.length;
        final int total = this.elements.length;
        Object[] array = this.elements;
        int i = 0;
        int n = 0;
        // Copies on the first match, then compacts the kept elements
        while (i < total) {
            final Object obj = this.elements[i];
            if (((Boolean) predicate.invoke(obj)).booleanValue()) {
                if (n == 0) {
                    array = Arrays.copyOf(this.elements, this.elements.length);
                    n = 1;
                    length = i;
                }
            } else if (n != 0) {
                array[length] = obj;
                ++length;
            }
            ++i;
        }

        // With no match, length stays at the full size and the same instance is returned without
        // copying.
        if (length == this.elements.length) {
            return this;
        }

        if (length == 0) {
            return ArrayPersistentList.EMPTY;
        }

        return new ArrayPersistentList(ArrayUtils.copyOfRange(array, 0, length));
    }

    @Override
    public PersistentListBase removeAt(int index) {
        final Object[] elements = this.elements;
        ListBounds.checkElementIndex(index, elements.length);
        if (elements.length == 1) {
            return ArrayPersistentList.EMPTY;
        }

        // Copy the first size-1 elements, then shift everything after index left over it; e.g.
        // removing 1 from [a,b,c] gives [a,b] and then [a,c].
        final Object[] newElements = Arrays.copyOf(elements, elements.length - 1);
        ArrayUtils.copyInto(index, index + 1, elements.length, elements, newElements);

        return new ArrayPersistentList(newElements);
    }

    @Override
    public PersistentListBase setAt(int index, Object element) {
        final Object[] elements = this.elements;
        ListBounds.checkElementIndex(index, this.elements.length);
        final Object[] newElements = Arrays.copyOf(elements, elements.length);
        newElements[index] = element;

        return new ArrayPersistentList(newElements);
    }

    @Override
    public int getSize() {
        return this.elements.length;
    }
}
