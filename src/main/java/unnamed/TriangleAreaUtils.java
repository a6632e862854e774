/*
 * Area of a triangle from a flat float array, plus a shared NotchShape made once in the static
 * initializer.
 */
package unnamed;

public abstract class TriangleAreaUtils {
   public static final NotchShape SHARED_BUFFER;

   static {
      SHARED_BUFFER = new NotchShape(2);
   }

   // Shoelace formula over three (x, y) points
   public static float triangleArea(float[] points) {
      float area;
      // Fewer than six values give 0; values past the sixth are ignored.
      if (points.length < 6) {
         area = 0.0F;
      } else {
         float x1 = points[0];
         float y1 = points[1];
         float x2 = points[2];
         float y2 = points[3];
         float x3 = points[4];
         float y3 = points[5];
         area = (x2 * y3 + (y1 * x3 + x1 * y2) - y2 * x3 - y1 * x2 - x1 * y3) * 0.5F;
         // The absolute value makes the result independent of point order. Example: (0,0), (4,0),
         // (0,3) gives 4 * 3 * 0.5 = 6.
         if (area < 0.0F) {
            area = -area;
         }
      }

      return area;
   }
}
