/*
 * Value holder wrapping a single horizontal alignment, with equality, hash and string form all
 * taken from that one field, so two instances are equal whenever their alignments are equal.
 */
package unnamed;

public final class HorizontalCrossAxisAlignment {

    public final HorizontalAlignment horizontal;

    /**
     * Accepts only the bias-based alignment, stored under the wider HorizontalAlignment type.
     */
    public HorizontalCrossAxisAlignment(BiasHorizontalAlignment horizontal) {
        this.horizontal = horizontal;
    }

    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof HorizontalCrossAxisAlignment)) {
            return false;
        } else {
            HorizontalCrossAxisAlignment other = (HorizontalCrossAxisAlignment) object;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.horizontal, other.horizontal)) {
                return false;
            } else {
                return true;
            }
        }
    }

    public final int hashCode() {
        return this.horizontal.hashCode();
    }

    public final String toString() {
        return "HorizontalCrossAxisAlignment(horizontal=" + this.horizontal + ')';
    }
}
