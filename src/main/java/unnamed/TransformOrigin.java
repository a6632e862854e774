/*
 * Wraps a single long built from two floats, as Center is built from 0.5 and 0.5 by
 * ItemCounter.packOffset. Equality and hashing use that long alone. The static toString(long)
 * formats a raw packed value without creating an instance, and the instance toString calls it.
 */
package unnamed;

public final class TransformOrigin {
   public static final int STABLE;
   public static final long Center;
   public final long packedValue;

   static {
      STABLE = 0;
      Center = ItemCounter.packOffset(0.5F, 0.5F);
   }

   public TransformOrigin(long packedValue) {
      this.packedValue = packedValue;
   }

   public static String toString(long packedValue) {
      return "TransformOrigin(packedValue=" + packedValue + ")";
   }

   @Override
   public final boolean equals(Object other) {
      if (other instanceof TransformOrigin) {
         long otherValue = ((TransformOrigin)other).packedValue;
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
      return toString(this.packedValue);
   }
}
