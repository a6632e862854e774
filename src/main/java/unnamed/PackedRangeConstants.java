/*
 * A long mask with the low 50 bits set, OR'd with ZERO shifted to bit 50, which adds nothing since
 * ZERO is 0.
 */
package unnamed;

public abstract class PackedRangeConstants {

    public static final int ZERO = 0;


    public static final long PACKED_RANGE_MASK = 0x3FFFFFFFFFFFFL | ((long) Math.min(ZERO, 1023) << 50);
}
