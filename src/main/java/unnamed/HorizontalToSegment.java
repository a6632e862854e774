/*
 * Path segment carrying one x coordinate that passes 3 to the superclass; Float.compare makes NaN
 * equal NaN and 0.0 differ from -0.0, matching Float.hashCode, and toString prints
 * HorizontalTo(x=…).
 */
package unnamed;

public final class HorizontalToSegment extends PathSegment {
   public final float x;

   public HorizontalToSegment(float val) {
      super(3);
      this.x = val;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof HorizontalToSegment)) {
         return false;
      } else {
         HorizontalToSegment that = (HorizontalToSegment) other;
         return Float.compare(this.x, that.x) == 0;
      }
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.x);
   }

   @Override
   public final String toString() {
      StringBuilder sb = new StringBuilder("HorizontalTo(x=");
      return HashUtils2.appendFields(sb, this.x, ')').toString();
   }
}
