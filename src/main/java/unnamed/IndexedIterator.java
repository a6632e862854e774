/*
 * Walks several kinds of indexed source with one iterator class, where kind selects how source is
 * cast and how position moves. Kinds 0 and 1 step forward through an IndexedList or an Object
 * array. Kinds 4 to 7 step forward through byte, int, long or short arrays and wrap each value in
 * UnsignedByte, IntBox, LongBox or UnsignedShort, and any other kind outside 0 to 7 walks a
 * ViewGroup's children. Kinds 2 and 3 start position at the element count and count down, reading
 * index count minus position, so they still yield elements first to last. Only the ViewGroup kind
 * supports remove.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;

import kotlinx.serialization.descriptors.SerialDescriptor;

public class IndexedIterator implements Iterator, IndexedCollection {
    /**
     * Must agree with the runtime type of source; a mismatch shows up as a ClassCastException on
     * the first hasNext or next call.
     */
    public final int kind;
    public final Object source;
    /**
     * Holds the index of the next element for forward kinds, and the number of elements still to
     * return for kinds 2 and 3.
     */
    public int position;

    public IndexedIterator(Object[] array) {
        this.kind = 1;
        // A null array throws NullPointerException here, before it is stored.
        array.getClass();
        this.source = array;
    }

    // создание итератора
    public IndexedIterator(int kind, Object source) {
        // Nothing ties kind to source here; the caller picks both.
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final boolean hasNext() {
        // For the list and ViewGroup kinds the size is read on every call, so adding or removing
        // elements moves the end point.
        switch (kind) {
            case 0:
                return position < ((IndexedList) source).getSize();
            case 1:
                return position < ((Object[]) source).length;
            case 2:
                return position > 0;
            case 3:
                return position > 0;
            case 4:
                return position < ((byte[]) source).length;
            case 5:
                return position < ((int[]) source).length;
            case 6:
                return position < ((long[]) source).length;
            case 7:
                return position < ((short[]) source).length;
            default:
                return position < ((ViewGroup) source).getChildCount();
        }
    }

    public IndexedIterator(SerialDescriptor d) {
        this.kind = 2;
        this.source = d;
        // Starts at the descriptor's f() count. For an f() of 3, next calls i(0), i(1) and i(2) as
        // position goes 3, 2, 1, and hasNext turns false at 0.
        this.position = d.f();
    }

    @Override
    public final Object next() {
        Object result = null;

        // The default label sits before case 2, but Java takes it only when no case matches, that
        // is for any kind not in 0 to 7.
        switch (kind) {
            case 0:
                Object result0 = null;
                // Checks before reading, so a failed call leaves position unchanged; null is
                // returned only if AnimationUtils2.noSuchElement returns.
                if (hasNext()) {
                    return ((IndexedList) source).get(position++);
                }
                AnimationUtils2.noSuchElement();
                return result0;
            case 1:
                try {
                    return ((Object[]) source)[position++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment, so a failed next leaves position where it was.
                    position--;
                    MultiTypeHandler.throwNoSuchElement(e.getMessage());
                }
                return result;
            default:
                // getChildAt gives null past the last child, and that null becomes an
                // IndexOutOfBoundsException.
                View j = ((ViewGroup) source).getChildAt(position++);
                if (j == null) {
                    throw new IndexOutOfBoundsException();
                }
                return j;
            case 2:
                SerialDescriptor d = (SerialDescriptor) source;
                return d.i(d.f() - position--);
            case 3:
                TypedArrayHolder x = (TypedArrayHolder) source;
                // Uses the same countdown as kind 2: with a count of 2, positions 2 and 1 read
                // items[0] and items[1].
                int i = x.count - position--;
                return x.items[i];
            case 4:
                Object result2 = null;
                // Each primitive kind checks bounds first and advances position only when an
                // element exists.
                if (position < ((byte[]) source).length) {
                    int i2 = position;
                    position = i2 + 1;
                    byte y = ((byte[]) source)[i2];
                    result2 = new UnsignedByte(y);
                    return result2;
                }
                MultiTypeHandler.throwNoSuchElement(String.valueOf(position));
                return result2;
            case 5:
                Object result3 = null;
                if (position < ((int[]) source).length) {
                    int i1 = position;
                    position = i1 + 1;
                    int y2 = ((int[]) source)[i1];
                    result3 = new IntBox(y2);
                    return result3;
                }
                MultiTypeHandler.throwNoSuchElement(String.valueOf(position));
                return result3;

            case 6:
                Object result4 = null;
                if (position < ((long[]) source).length) {
                    int i4 = position;
                    position = i4 + 1;
                    long y4 = ((long[]) source)[i4];
                    result4 = new LongBox(y4);
                    return result4;
                }
                MultiTypeHandler.throwNoSuchElement(String.valueOf(position));
                return result4;

            case 7:
                Object result5 = null;
                if (position < ((short[]) source).length) {
                    int i5 = position;
                    position = i5 + 1;
                    short y5 = ((short[]) source)[i5];
                    result5 = new UnsignedShort(y5);
                    return result5;
                }
                MultiTypeHandler.throwNoSuchElement(String.valueOf(position));
                return result5;

        }
    }

    @Override
    public final void remove() {
        switch (kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                ViewGroup v = ((ViewGroup) source);
                // Removes the child last returned and steps back, so the next call returns the
                // child that moved into its index. After next returned child 2, remove deletes
                // index 2, and the former child 3 comes next.
                v.removeViewAt(--position);
                return;
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 7:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    /**
     * Counting starts at count, so a holder with a count of 0 yields nothing.
     */
    public IndexedIterator(TypedArrayHolder h) {
        this.kind = 3;
        this.source = h;
        this.position = h.count;
    }
}
