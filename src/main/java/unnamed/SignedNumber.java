/*
 * Wraps a long as a NumericValue whose rank is computed from its sign, so non-negative values
 * share one rank and negative values another; ordering goes by rank first and then by absolute
 * value. Equality needs the exact class and the same value, and the hash combines rank and value.
 */
package unnamed;

import java.util.Arrays;

public final class SignedNumber extends NumericValue {
    public final long value;

    public SignedNumber(long value) {
        this.value = value;
    }

    @Override
    public final int typeRank() {
        return NumericValue.rankOf((byte) (value >= 0 ? 0 : 32));
    }

    @Override
    public final int compareTo(Object other) {
        NumericValue otherValue = (NumericValue) other;
        // Values of different ranks compare by rank difference; within a rank the cast assumes the
        // other is also a SignedNumber. Among negatives, -5 sorts before -7 because 5 < 7, and
        // Long.MIN_VALUE, whose Math.abs stays negative, sorts before every other negative.
        if (typeRank() != otherValue.typeRank()) {
            return typeRank() - otherValue.typeRank();
        }
        SignedNumber o = (SignedNumber) otherValue;
        long myAbs = Math.abs(value);
        long otherAbs = Math.abs(o.value);
        if (myAbs < otherAbs) {
            return -1;
        } else if (myAbs > otherAbs) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (SignedNumber.class != obj.getClass()) {
            return false;
        } else {
            SignedNumber other = (SignedNumber) obj;
            return value == other.value;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{typeRank(), value});
    }

    @Override
    public final String toString() {
        return Long.toString(value);
    }
}
