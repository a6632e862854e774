/*
 * Wraps a byte and treats it as an unsigned value from 0 to 255 when ordering and printing.
 */
package unnamed;

public final class UnsignedByte implements Comparable {
    public final byte value;

    public UnsignedByte(byte value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object other) {
        byte otherValue = ((UnsignedByte) other).value;
        // Masking with 0xff makes negative bytes sort high. For example, byte -1 becomes 255 and
        // so compares greater than byte 1.
        return Integer.compare(this.value & 0xff, otherValue & 0xff);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof UnsignedByte) {
            byte otherValue = ((UnsignedByte) other).value;
            // Equality compares the raw bytes, which agrees with compareTo because the masking is
            // one-to-one.
            if (this.value == otherValue) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public final String toString() {
        // Prints the unsigned value, so byte -128 shows as "128".
        return String.valueOf(value & 0xff);
    }
}
