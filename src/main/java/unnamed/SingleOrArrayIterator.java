/*
 * Iterator over one of two source kinds: a slice of an array or a single element. The constructor
 * chosen fixes mode. Cursor and bounds live in VectorIteratorBase, whose hasNext and hasPrevious
 * gate every move. When a move is out of range, AnimationUtils2.throwNoSuchElement is called
 * instead of reading.
 */
package unnamed;

public final class SingleOrArrayIterator extends VectorIteratorBase
{
    /**
     * 0 for an array source and 1 for a single element; it never changes after construction.
     */
    public final int mode;
    public final Object source;

    /**
     * The array is stored without copying, so later writes to it show up while iterating. index
     * and size go to VectorIteratorBase.
     */
    public SingleOrArrayIterator(final Object[] source, final int index, final int size) {
        super(index, size, 1);
        this.mode = 0;
        this.source = source;
    }

    /**
     * A sequence of size 1 whose only element is source, with the cursor starting at index.
     */
    public SingleOrArrayIterator(final int index, final Object source) {
        super(index, 1, 1);
        this.mode = 1;
        this.source = source;
    }

    @Override
    public final Object next() {
        final int mode = this.mode;
        final Object source = this.source;
        Object o = null;
        final Object o2 = null;
        switch (mode) {
            default: {
                if (this.hasNext()) {
                    // The position still moves, so a following previous call steps back over the
                    // same element.
                    ++this.position;
                    o = source;
                }
                else {
                    AnimationUtils2.throwNoSuchElement();
                    o = o2;
                }
                return o;
            }
            case 0: {
                if (this.hasNext()) {
                    // Post-increment reads and then advances. At position 2, for example, this
                    // returns source[2] and leaves the position at 3.
                    return ((Object[])source)[this.position++];
                }
                AnimationUtils2.throwNoSuchElement();
                return null;
            }
        }
    }

    @Override
    public final Object previous() {
        final int mode = this.mode;
        final Object source = this.source;
        Object o = null;
        switch (mode) {
            default: {
                if (this.hasPrevious()) {
                    --this.position;
                    o = source;
                }
                else {
                    AnimationUtils2.throwNoSuchElement();
                    o = null;
                }
                return o;
            }
            case 0: {
                if (this.hasPrevious()) {
                    // Pre-decrement mirrors next. At position 3 it steps to 2 and returns
                    // source[2], so next followed by previous returns the same element.
                    return ((Object[])source)[--this.position];
                }
                AnimationUtils2.throwNoSuchElement();
                return null;
            }
        }
    }
}
