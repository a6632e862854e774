/*
 * A single shared empty sequence: iterating it yields nothing, and drop or take with any count
 * returns the same instance.
 */
package unnamed;

import java.util.Iterator;

public final class EmptySequence implements IteratorSource, DropTakeSource {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final IteratorSource drop(int i) {
        return INSTANCE;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }

    @Override
    public final IteratorSource take(int i) {
        return INSTANCE;
    }
}
