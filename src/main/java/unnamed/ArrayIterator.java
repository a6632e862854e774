/*
 * Iterates both ways either over an object array or over one element, chosen by kind when it is
 * built. next and previous move the inherited position cursor. For an array source the cursor
 * indexes the array; for a single-element source the element itself is returned each time the
 * cursor can still move.
 */
package unnamed;

public final class ArrayIterator extends VectorIteratorBase {

    public final Object source;

    // 0: source is an Object[]; 1: source is a single element
    public final int kind;

    public ArrayIterator(Object[] source, int index, int size) {
        // Array mode: the index and size are passed to the base class, which tracks the cursor and
        // its bounds.
        super(index, size, 0);

        this.kind = 0;
        this.source = source;
    }

    public ArrayIterator(int value, Object source) {
        // A size of 1 gives the single element exactly one slot, so it is returned once per
        // direction.
        super(value, 1, 0);

        this.kind = 1;
        this.source = source;
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0: if (hasNext()) {
                // The current slot is read before the cursor advances, and previous
                // pre-decrements, so next followed by previous returns the same element.
                return ((Object[]) this.source)[this.position++];
            } else {
                AnimationUtils2.throwNoSuchElement();
                return null;
            }
            default: if (hasNext()) {
                // The cursor still moves, so hasNext and hasPrevious stay correct for the one-slot
                // range.
                this.position++;

                return this.source;
            } else {
                AnimationUtils2.throwNoSuchElement();
                return null;
            }
        }
    }

    @Override
    public final Object previous() {
        switch (this.kind) {
            case 0: if (hasPrevious()) {
                return ((Object[]) this.source)[--this.position];
            } else {
                AnimationUtils2.throwNoSuchElement();
                return null;
            }
            default:
                if (hasPrevious()) {
                    this.position--;

                    return this.source;
                } else {
                    AnimationUtils2.throwNoSuchElement();
                    return null;
                }
        }
    }
}
