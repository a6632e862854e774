/*
 * A 2D offset packed into one long: the high 32 bits hold x and the low 32 bits hold y, each
 * stored as raw float bits. The static methods unpack both floats, do the arithmetic and repack
 * the result, so callers can work on the long without allocating. The wrapper class holds one
 * packed value and uses it for equality, hashing and printing.
 */
package unnamed;

public final class Offset {
   public final long packedValue;

   public Offset(long packedValue) {
      this.packedValue = packedValue;
   }

   /**
    * Keeps x when bit 0 of the mask is set and uses 0 otherwise; keeps y when bit 1 is set and
    * uses the given y otherwise.
    */
   public static long copy(long value, float y, int mask) {
      float newX = (mask & 1) != 0 ? Float.intBitsToFloat((int)(value >> 32)) : 0.0F;
      float newY = (mask & 2) != 0 ? Float.intBitsToFloat((int)(value & 4294967295L)) : y;
      // Masking the low word stops the sign bit of y from spreading into the bits of x.
      return (long)Float.floatToRawIntBits(newX) << 32 | (long)Float.floatToRawIntBits(newY) & 4294967295L;
   }

   public static final boolean areEqual(long first, long second) {
      return first == second;
   }

   public static final float getDistance(long value) {
      float x = Float.intBitsToFloat((int)(value >> 32));
      float y = Float.intBitsToFloat((int)(value & 4294967295L));
      // Euclidean length; for example, x = 3 and y = 4 give 5.
      return (float)Math.sqrt((double)(y * y + x * x));
   }

   /**
    * Subtracts each coordinate separately; for example, (5, 1) minus (2, 3) gives (3, -2).
    */
   public static final long minus(long first, long second) {
      float x = Float.intBitsToFloat((int)(first >> 32)) - Float.intBitsToFloat((int)(second >> 32));
      float y = Float.intBitsToFloat((int)(first & 4294967295L)) - Float.intBitsToFloat((int)(second & 4294967295L));
      return (long)Float.floatToRawIntBits(x) << 32 | (long)Float.floatToRawIntBits(y) & 4294967295L;
   }

   public static final long plus(long first, long second) {
      float firstX = Float.intBitsToFloat((int)(first >> 32));
      float x = Float.intBitsToFloat((int)(second >> 32)) + firstX;
      float firstY = Float.intBitsToFloat((int)(first & 4294967295L));
      float y = Float.intBitsToFloat((int)(second & 4294967295L)) + firstY;
      long xBits = Float.floatToRawIntBits(x);
      return (long)Float.floatToRawIntBits(y) & 4294967295L | xBits << 32;
   }

   /**
    * Scales both coordinates; for example, (1, -2) times 3 gives (3, -6).
    */
   public static final long times(float factor, long value) {
      float x = Float.intBitsToFloat((int)(value >> 32)) * factor;
      float y = Float.intBitsToFloat((int)(value & 4294967295L)) * factor;
      long xBits = Float.floatToRawIntBits(x);
      return (long)Float.floatToRawIntBits(y) & 4294967295L | xBits << 32;
   }

   public static String format(long value) {
      // Both coordinates NaN marks an unspecified offset.
      if ((0x7fffffff7fffffffL & value) != 9205357640488583168L) {
         return "Offset(" + FloatFormatter.format(Float.intBitsToFloat((int)(value >> 32))) + ", "
               + FloatFormatter.format(Float.intBitsToFloat((int)(value & 4294967295L))) + ")";
      }
      return "Offset.Unspecified";
   }

   @Override
   public final boolean equals(Object other) {
      // Compares raw bits, so identical NaN bit patterns are equal while 0.0 and -0.0 are not.
      if (other instanceof Offset) {
         long otherValue = ((Offset)other).packedValue;
         if (this.packedValue == otherValue) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.packedValue);
   }

   @Override
   public final String toString() {
      return format(this.packedValue);
   }
}
