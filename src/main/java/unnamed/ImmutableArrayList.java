/*
 * Backs an immutable list by an Object array that it stores as given, using ArrayHelpers for
 * searches and ArrayIterator for iteration. Appending never touches this list: small results get a
 * fresh array, larger ones go through the builder.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.ListIterator;

public final class ImmutableArrayList extends BaseImmutableList {

    public static final ImmutableArrayList EMPTY = new ImmutableArrayList(new Object[0]);
    public final Object[] elements;

    public ImmutableArrayList(Object[] array) {
        this.elements = array;
    }

    @Override
    public final int getSize() {
        return this.elements.length;
    }

    public final BaseImmutableList withAppended(Collection collection) {
        // A null collection throws NullPointerException here, and an empty one returns this list
        // itself.
        collection.getClass();
        if (collection.isEmpty()) {
            return this;
        }
        Object[] array = this.elements;
        // Results of up to 32 elements are copied directly: 30 elements plus 2 gives 32 and a new
        // array, while 30 plus 3 gives 33 and the builder path.
        if (array.length + collection.size() <= 32) {
            int length = this.elements.length;
            Object[] objArrCopyOf = Arrays.copyOf(array, collection.size() + length);
            int length2 = this.elements.length;
            Iterator it = collection.iterator();
            while (it.hasNext()) {
                objArrCopyOf[length2] = it.next();
                length2++;
            }
            return new ImmutableArrayList(objArrCopyOf);
        }
        ImmutableArrayListBuilder builder = newBuilder();
        builder.addAll(collection);
        return builder.build();
    }

    @Override
    public final Object get(int i) {
        Object[] objArr = this.elements;
        // The index must lie from 0 to size - 1.
        Preconditions2.checkIndex(i, objArr.length);
        return objArr[i];
    }

    @Override
    public final int indexOf(Object obj) {
        return ArrayHelpers.indexOf(obj, this.elements);
    }

    public final ImmutableArrayListBuilder newBuilder() {
        return new ImmutableArrayListBuilder(this, null, this.elements, 0);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        return ArrayHelpers.lastIndexOf(obj, this.elements);
    }

    @Override
    public final ListIterator listIterator(int i) {
        Object[] objArr = this.elements;
        // The position may equal the size, which yields an iterator that starts past the last
        // element.
        Preconditions2.checkPositionIndex(i, objArr.length);
        return new ArrayIterator(objArr, i, objArr.length);
    }
}
