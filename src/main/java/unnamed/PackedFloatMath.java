/*
 * Two floats are kept as raw bits in the high and low halves of a long.
 */
package unnamed;

public abstract class PackedFloatMath {
    public static final long addPacked(long packed, long offset) {
        // The offset halves are ints, not float bits: a high half of 1.5f plus 2 gives 3.5f.
        return (long) Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed >> 32)) + ((int) (offset >> 32))) << 32 | (Float.floatToRawIntBits(Float.intBitsToFloat((int) (packed & 4294967295L)) + ((int) (offset & 4294967295L))) & 4294967295L);
    }

    public static final long roundPacked(long packed) {
        long high = (long) Math.round(Float.intBitsToFloat((int) (packed >> 32))) << 32;
        // Each half holds Math.round's int result, not float bits.
        return ((Math.round(Float.intBitsToFloat((int) (packed & 4294967295L))) & 4294967295L) | high);
    }
}
