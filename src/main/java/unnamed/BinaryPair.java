/*
 * Holds a fixed pair of PairElement values with value equality: two pairs are equal when both
 * elements are equal in order, and the hash combines both elements the same way.
 */
package unnamed;

import java.util.Objects;

public final class BinaryPair {

    public static final int ZERO_VALUE;

    public final PairElement first;
    public final PairElement second;

    static {
        ZERO_VALUE = 0;
    }

    public BinaryPair(PairElement first, PairElement second) {
        this.first = first;
        this.second = second;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so only another BinaryPair can compare equal; a null argument
        // returns false.
        if (obj == null || BinaryPair.class != obj.getClass()) {
            return false;
        }
        BinaryPair binaryPair = (BinaryPair) obj;
        return this.first.equals(binaryPair.first) && this.second.equals(binaryPair.second);
    }

    public final int hashCode() {
        return Objects.hash(this.first, this.second);
    }

    public final String toString() {
        // Renders as first=second, using each element's own toString.
        return StringBuilders.finish(StringBuilders.obtain().append(this.first).append('=').append(this.second));
    }
}
