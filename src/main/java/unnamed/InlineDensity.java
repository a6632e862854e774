package unnamed;

public abstract class InlineDensity {
   public static final int STABLE;
   public static final long UNSPECIFIED;

   static {
      STABLE = 0;
      // Both halves hold NaN bit patterns, kept exactly because raw bits are used.
      UNSPECIFIED = create(Float.NaN, Float.NaN);
   }

   // Packs the density into the high 32 bits and the font scale into the low 32 bits
   public static long create(float density, float fontScale) {
      long densityBits = Float.floatToRawIntBits(density);
      // The mask stops a negative fontScale pattern from sign-extending into the density half.
      return Float.floatToRawIntBits(fontScale) & 0xffffffffL | densityBits << 32;
   }

   public static String toString(long packed) {
      float density = Float.intBitsToFloat((int)(packed >> 32));
      return "InlineDensity(density=" + density + ", fontScale=" + Float.intBitsToFloat((int)(packed & 0xffffffffL)) + ")";
   }
}
