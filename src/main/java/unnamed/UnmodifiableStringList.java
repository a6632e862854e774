/*
 * Read-only list over a com.google.protobuf.d object. size and getByteString read its s field
 * directly, get casts the element that d returns to String, and the iterators wrap d's own
 * iterators. append throws UnsupportedOperationException, and through AbstractList's defaults so
 * do add, set and remove.
 */
package unnamed;

import com.google.protobuf.ByteString;

import java.util.AbstractList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableStringList extends AbstractList implements RawStringList, RandomAccess {
    public final com.google.protobuf.d list;

    public UnmodifiableStringList(com.google.protobuf.d source) {
        this.list = source;
    }

    @Override
    public final void append(ByteString byteString) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final List getUnmodifiableList() {
        // Collections.unmodifiableList gives a view of s that shows later changes to s but rejects
        // writes.
        return Collections.unmodifiableList(this.list.s);
    }

    @Override
    public final RawStringList getUnmodifiableView() {
        return this;
    }

    @Override
    public final Object get(int i) {
        return (String) this.list.get(i);
    }

    @Override
    public final ListIterator listIterator(int i) {
        WrappingListIterator listIterator = new WrappingListIterator();
        listIterator.source = this.list.listIterator(i);
        return listIterator;
    }

    @Override
    public final int size() {
        return this.list.s.size();
    }

    @Override
    public final Iterator iterator() {
        WrappingIterator wrappingIterator = new WrappingIterator(0);
        wrappingIterator.source = this.list.iterator();
        return wrappingIterator;
    }

    @Override
    public final Object getByteString(int i) {
        return this.list.s.get(i);
    }
}
