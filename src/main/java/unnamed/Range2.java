/*
 * Immutable value pairing an item with a start..end span and a tag. Equality and hashing cover all
 * four fields, and construction rejects start greater than end.
 */
package unnamed;

public final class Range2 {
    public final Object item;
    public final int start;
    public final int end;
    public final String tag;

    public Range2(int i, int i2, Object obj) {
        // Uses an empty tag.
        this("", i, i2, obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Range2)) {
            return false;
        }
        Range2 range2 = (Range2) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.item, range2.item) && this.start == range2.start && this.end == range2.end && kotlin.jvm.internal.Intrinsics.areEqual(this.tag, range2.tag);
    }

    @Override
    public final int hashCode() {
        Object obj = this.item;
        // The item's hash (0 for null) times 31 is combined with start, then end, and the tag's
        // hash is added.
        return this.tag.hashCode() + HashUtils2.combine(this.end, HashUtils2.combine(this.start, (obj == null ? 0 : obj.hashCode()) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        return HashUtils2.appendFields(new StringBuilder("Range(item=").append(this.item).append(", start=").append(this.start)
                .append(", end=").append(this.end).append(", tag="), this.tag, ')').toString();
    }

    public Range2(String tag, int start, int end, Object item) {
        this.item = item;
        this.start = start;
        this.end = end;
        this.tag = tag;
        // start equal to end is allowed. The fields are assigned before the check calls
        // Preconditions2.fail.
        if (!(start <= end)) {
            Preconditions2.fail("Reversed range is not supported");
        }
    }
}
