/*
 * Lazily yields the source's items, dropping any whose key from keySelector has already been seen.
 * computeNext stores the next kept item in nextValue and sets state to 1, or sets state to 2 once
 * the source runs out.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class DistinctIterator extends ComputingIterator {
    public final Iterator source;
    public final Callback4 keySelector;
    public final HashSet seen;

    public DistinctIterator(final Iterator source, final Callback4 keySelector) {
        super();
        this.source = source;
        this.keySelector = keySelector;
        this.seen = new HashSet<>();
    }

    @Override
    public final void computeNext() {
        while (this.source.hasNext()) {
            final Object next = this.source.next();
            final Object invoke = this.keySelector.invoke(next);
            // HashSet.add returns false for a repeated key, so only the first item per key is
            // kept. For example, keys a, b, a yield the first two items. Every key stays in seen
            // for the iterator's lifetime.
            if (this.seen.add(invoke)) {
                this.nextValue = next;
                this.state = 1;
                return;
            }
        }
        this.state = 2;
    }
}
