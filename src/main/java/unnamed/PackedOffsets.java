/*
 * Orders packed longs whose high 32 bits hold a float distance, bit 0 flag one and bit 1 flag two:
 * flag one sorts first, then distance.
 */
package unnamed;

public abstract class PackedOffsets {
   public static final int compareOffsets(final long n, final long n2) {
       final boolean hasFlagOne = hasFlagOne(n);
       if (hasFlagOne != hasFlagOne(n2)) {
           return hasFlagOne ? -1 : 1;
       }
       final int n3 = (int)Math.signum(getDistance(n) - getDistance(n2));
       // With both distances non-negative and flag two differing, flag two wins regardless of
       // distance: distance 5 with flag two sorts before distance 3 without it.
       if (Math.min(getDistance(n), getDistance(n2)) < 0.0f) {
           return n3;
       }
       if (hasFlagTwo(n) == hasFlagTwo(n2)) {
           return n3;
       }
       if (hasFlagTwo(n)) {
           return -1;
       }
       return 1;
   }

   public static final float getDistance(final long n) {
       return Float.intBitsToFloat((int)(n >> 32));
   }

   public static final boolean hasFlagTwo(final long n) {
       return (n & 0x2L) != 0x0L;
   }

   public static final boolean hasFlagOne(final long n) {
       return (n & 0x1L) != 0x0L;
   }
}
