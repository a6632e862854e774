/*
 * Wraps a short and reads its 16 bits as an unsigned value from 0 to 65535 for ordering and
 * display.
 */
package unnamed;

public final class UnsignedShort implements Comparable {
    public final short value;

    public UnsignedShort(short value) {
        this.value = value;
    }

    @Override
    public final int compareTo(Object obj) {
        short other = ((UnsignedShort) obj).value;
        // Masking with 0xffff makes (short) -1 compare as 65535, above 1; equals compares raw
        // bits, which agrees because the mask maps each short to a distinct value.
        return kotlin.jvm.internal.Intrinsics.compare(this.value & 0xffff, other & 0xffff);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof UnsignedShort) && this.value == ((UnsignedShort) obj).value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Short.hashCode(this.value);
    }

    @Override
    public final String toString() {
        // Prints the unsigned value, so (short) -1 shows as 65535.
        return String.valueOf(this.value & 0xffff);
    }
}
