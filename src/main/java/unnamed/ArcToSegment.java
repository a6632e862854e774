/*
 * Holds the seven values of one arc segment and compares them field by field. The values are fixed
 * at construction and `equals`, `hashCode` and `toString` all read the same seven fields.
 */
package unnamed;

public final class ArcToSegment extends PathSegment {
   public final float horizontalEllipseRadius;
   public final float verticalEllipseRadius;
   public final float theta;
   public final boolean isMoreThanHalf;
   public final boolean isPositiveArc;
   public final float arcStartX;
   public final float arcStartY;

   public ArcToSegment(float horizontalEllipseRadius, float verticalEllipseRadius, float theta, boolean isMoreThanHalf,
         boolean isPositiveArc, float arcStartX, float arcStartY) {
      // Passes 3 to PathSegment for every arc, whatever its values.
      super(3);
      this.horizontalEllipseRadius = horizontalEllipseRadius;
      this.verticalEllipseRadius = verticalEllipseRadius;
      this.theta = theta;
      this.isMoreThanHalf = isMoreThanHalf;
      this.isPositiveArc = isPositiveArc;
      this.arcStartX = arcStartX;
      this.arcStartY = arcStartY;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ArcToSegment)) {
         return false;
      } else {
         ArcToSegment segment = (ArcToSegment) other;
         // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
         // So two arcs that differ only in the sign of a zero radius are not equal.
         if (Float.compare(this.horizontalEllipseRadius, segment.horizontalEllipseRadius) != 0) {
            return false;
         } else if (Float.compare(this.verticalEllipseRadius, segment.verticalEllipseRadius) != 0) {
            return false;
         } else if (Float.compare(this.theta, segment.theta) != 0) {
            return false;
         } else if (this.isMoreThanHalf != segment.isMoreThanHalf) {
            return false;
         } else if (this.isPositiveArc != segment.isPositiveArc) {
            return false;
         } else if (Float.compare(this.arcStartX, segment.arcStartX) != 0) {
            return false;
         } else {
            return Float.compare(this.arcStartY, segment.arcStartY) == 0;
         }
      }
   }

   @Override
   public final int hashCode() {
      // The hash starts from horizontalEllipseRadius times 31 and folds each further field in
      // through HashUtils2.combine with 31, in declaration order. arcStartY is added last.
      // Float.hashCode is built from the same bits that Float.compare checks, so NaN and signed
      // zeros line up with `equals`.
      return Float.hashCode(this.arcStartY)
         + HashUtils2.combine(HashUtils2.combine(HashUtils2
                 .combine(HashUtils2.combine(HashUtils2.combine(Float.hashCode(this.horizontalEllipseRadius) * 31,
                 this.verticalEllipseRadius, 31), this.theta, 31), 31, this.isMoreThanHalf), 31, this.isPositiveArc),
                 this.arcStartX, 31);
   }

   @Override
   public final String toString() {
      // The text names the segment ArcTo and lists every field in declaration order.
      return "ArcTo(horizontalEllipseRadius="
         + this.horizontalEllipseRadius
         + ", verticalEllipseRadius="
         + this.verticalEllipseRadius
         + ", theta="
         + this.theta
         + ", isMoreThanHalf="
         + this.isMoreThanHalf
         + ", isPositiveArc="
         + this.isPositiveArc
         + ", arcStartX="
         + this.arcStartX
         + ", arcStartY="
         + this.arcStartY
         + ')';
   }
}
