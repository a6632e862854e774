/*
 * Packs a float's raw bits and two booleans into one long.
 */
package unnamed;

public abstract class PackedFloatFlags {

    public static final long packFloatAndFlags(float f, boolean flag1, boolean flag2){
        int fBits = Float.floatToRawIntBits(f);
        long flags = (flag1? 1L : 0) | (flag2? 2L : 0);
        // For example, 1.0f, true, false gives 0x3F80000000000001.
        return (((long)fBits) << 32) | (((long) flags) & 0xFFFFFFFFL);
    }

}
