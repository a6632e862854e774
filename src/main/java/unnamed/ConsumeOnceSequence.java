/*
 * Lets a sequence be iterated only once: iterator takes the source out of the shared reference,
 * and every later call reaches throwIllegalState.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

public final class ConsumeOnceSequence implements IterableSequence {
    public final AtomicReference<IterableSequence> sourceRef;

    public ConsumeOnceSequence(IterableSequence sequence) {
        AtomicReference<IterableSequence> atomicReference = new AtomicReference<>(sequence);
        this.sourceRef = atomicReference;
    }

    @Override
    public Iterator iterator() {
        // getAndSet makes taking and clearing one atomic step, so among concurrent callers only
        // one receives the source.
        IterableSequence seq = sourceRef.getAndSet(null);
        if (seq != null) {
            return seq.iterator();
        }
        ThrowHelpers2.throwIllegalState("This sequence can be consumed only once.");
        return null;
    }
}
