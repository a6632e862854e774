/*
 * Iterator with two modes chosen by the constructor. Kind 0 walks a ChainedNodeIterator built over
 * eight NodeEntryIterator instances and supports remove. Kind 1 iterates a ReadOnlyList's items
 * and rejects remove with UnsupportedOperationException.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class WrappingIterator2 implements Iterator, IndexedCollection {
    public final int kind;
    public final Iterator source;

    public WrappingIterator2(ChainOwner owner) {
        this.kind = 0;
        // Eight slot iterators are created, and each receives a reference to this wrapper before
        // the chained iterator is built over them.
        NodeIterator[] obj = new NodeIterator[8];
        for (int i = 0; i < 8; i++) {
            obj[i] = new NodeEntryIterator(this);
        }
        this.source = new ChainedNodeIterator(owner, obj);
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // Kind 0 reads the chained iterator's hasNext field directly instead of calling a
                // method, so the result is only as current as that field.
                return ((ChainedNodeIterator) this.source).hasNext;
            default:
                return this.source.hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // The casts only check the type; the element passes through unchanged.
                return (Map.Entry) this.source.next();
            default:
                return (EntryAdapter4) this.source.next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                this.source.remove();
                return;
            default:
                // Kind 1 wraps a read-only list, so removal always fails, whatever state the
                // iteration is in.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public WrappingIterator2(ReadOnlyList readOnlyList) {
        this.kind = 1;
        this.source = readOnlyList.items.iterator();
    }
}
