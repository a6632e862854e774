/*
 * Iterator over exactly one value, which may be null: hasNext stays true until next has returned
 * value once, and any later next goes to AnimationUtils2.throwNoSuchElement.
 */
package unnamed;

public final class SingleValueIterator extends AbstractListView {
    public boolean consumed;
    public final Object value;

    public SingleValueIterator(Object value) {
        super(0);
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        } else {
            AnimationUtils2.throwNoSuchElement();
            return null;
        }
    }
}
