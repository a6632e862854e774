/*
 * Steps through chars from a start char to a final char, inclusive, by a signed step; the
 * constructor decides up front whether the range is empty, and nextChar advances until it lands on
 * the final char.
 */
package unnamed;

public final class CharRangeIterator extends CharIteratorBase {
    public final int step;
    public final int finalElement;
    public boolean hasMore;
    public int next;

    public CharRangeIterator(char c, char c2, int i) {
        this.step = i;
        this.finalElement = c2;
        // A positive step needs start <= end, and any other step needs start >= end; for example
        // ('c', 'a', 1) is empty.
        this.hasMore = i > 0 ? Comparisons.compare(c, c2) <= 0 : Comparisons.compare(c, c2) >= 0;
        this.next = !this.hasMore ? c2 : c;
    }

    @Override // unnamed.CharIteratorBase
    public final char nextChar() {
        int i = this.next;
        // The range ends only when next equals finalElement exactly; ('a', 'c', 1) yields a, b, c,
        // and then hasMore turns false.
        if (i == this.finalElement) {
            if (this.hasMore) {
                this.hasMore = false;
                return (char) i;
            }
            // Calls past the end report exhaustion and return char 0.
            AnimationUtils2.onExhausted();
            return (char) 0;
        }
        this.next = this.step + i;
        return (char) i;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.hasMore;
    }
}
