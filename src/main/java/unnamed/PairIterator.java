package unnamed;

public final class PairIterator extends ReadOnlyArrayIterator {
    public final WrappingIterator2 owner;

    public PairIterator(WrappingIterator2 wrappingIterator2) {
        this.owner = wrappingIterator2;
    }

    @Override
    public final Object next() {
        int i = this.index;
        this.index = i + 2;
        Object[] array = this.array;
        Object obj = array[i];
        Object obj2 = array[i + 1];
        WrappingIterator2 wrappingIterator2 = this.owner;
        return new PairEntry(wrappingIterator2, obj, obj2);
    }
}
