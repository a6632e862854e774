/*
 * Iterates over two iterators in sequence, draining the first before touching the second. The mode
 * field, fixed by which constructor runs, sets the element type: mode 0 passes elements through
 * unchanged, while mode 1 wraps Integers from the first iterator and Strings from the second in
 * KeyToken objects.
 */
package unnamed;

import java.util.Iterator;

public final class ConcatenatingIterator implements Iterator {

    public final Iterator first;

    public final Iterator second;

    public final int mode;

    public ConcatenatingIterator(Iterator first, Iterator second) {
        this.mode = 0;
        this.first = first;
        this.second = second;
    }

    /**
     * Only the choice of this constructor matters for behavior: it selects mode 1.
     */
    public ConcatenatingIterator(KeySource source, Iterator first, Iterator second) {
        this.mode = 1;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        switch (mode) {
            case 0: {
                return this.first.hasNext() || this.second.hasNext();
            }
            default: {
                // The second iterator is asked only once the first reports no more elements.
                return first.hasNext() ? true : second.hasNext();
            }
        }
    }

    @Override
    public final Object next() {
        switch (mode) {
            case 0: {
                // Once the first iterator is empty, every call goes to the second, so that
                // iterator's next() decides what happens when both are exhausted.
                return this.first.hasNext() ? this.first.next() : this.second.next();
            }
            default: {
                // Integers from the first iterator are turned into text tokens before the second one is used.
                final KeyToken token;
                if (this.first.hasNext()) {
                    Object number = this.first.next();
                    token = new KeyToken(((Integer) number).toString());
                } else if (this.second.hasNext()) {
                    // Elements of the second iterator must be Strings, or this cast throws
                    // ClassCastException.
                    token = new KeyToken((String) this.second.next());
                } else {
                    // Called when neither iterator has elements left; the null assignment after it
                    // is reached only if that call returns.
                    IteratorFailures.noSuchElement();
                    token = null;
                }

                return token;
            }
        }
    }
}
