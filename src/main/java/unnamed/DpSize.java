package unnamed;

/**
 * A width and height in dp, packed into one long: the width in the high 32 bits,
 * the height in the low 32 bits.
 */
public final class DpSize {

    public final long packedValue;

    public DpSize(long packedValue) {
        this.packedValue = packedValue;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(packedValue);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DpSize && ((DpSize) obj).packedValue == this.packedValue;
    }

    @Override
    public String toString() {
        // Both halves hold the bit pattern of Float.NaN. Unspecified is matched by exact bits,
        // because a NaN never equals itself.
        if (this.packedValue == 0x7FC00000_7FC00000L) return "DpSize.Unspecified";
        return DpHolder.describe(DpSize.unpackWidth(this.packedValue)) + " x " + DpHolder.describe(DpSize.unpackHeight(this.packedValue));
    }

    public static final float unpackHeight(long packedValue) {
        // The mask keeps the low 32 bits, which are reinterpreted as float bits, not converted
        // numerically.
        return Float.intBitsToFloat((int) (packedValue & 0xFFFFFFFFL));
    }

    public static final float unpackWidth(long packedValue) {
        // The signed shift's upper bits are dropped by the int cast, so only the former high half
        // remains.
        return Float.intBitsToFloat((int) (packedValue >> 32));
    }
}
