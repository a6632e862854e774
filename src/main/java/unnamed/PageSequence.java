/*
 * Holds a source key, a start index and a range as a value object; equality and hashing use all
 * three, and each iteration gets a new PageSequenceIterator built from them.
 */
package unnamed;

import java.util.Iterator;

public final class PageSequence implements SequenceElement, Iterable, IterableSource {
    public final RangeKey range;
    public final int index;
    public final StyleKey source;

    public PageSequence(StyleKey source, int index, RangeFactory rangeFactory, RangeKey range) {
        this.source = source;
        this.index = index;
        this.range = range;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof PageSequence) {
            PageSequence other = (PageSequence)o;
            // The source is compared by reference and the range by equals, so an equal but
            // distinct source object makes two instances unequal.
            if (other.index == this.index &&
                    other.source == this.source &&
                    other.range.equals(this.range)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int seed = this.index * 31;
        int seed1 = (this.source.hashCode() + seed) * 31;
        // Example: index 2, source hash 5 and range hash 7 give 62, then (5+62)*31 = 2077, then
        // 2084.
        return this.range.hashCode() + seed1;
    }

    @Override
    public Iterator iterator() {
        RangeKey rangeKey = this.range;
        StyleKey styleKey = this.source;
        int startIndex = this.index;
        return new PageSequenceIterator(styleKey, startIndex, null, rangeKey);
    }
}
