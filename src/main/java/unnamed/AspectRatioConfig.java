/*
 * Holds camera settings and a requested aspect ratio, and uses them to orient a configured
 * resolution. The constructor copies sensor orientation and lens facing from the provider and
 * works out once whether the ratio is wide. getRotatedSize then combines the config's target
 * rotation with the stored values to decide whether width and height swap.
 */
package unnamed;

import android.util.Rational;
import android.util.Size;

public final class AspectRatioConfig {
   public final Rational aspectRatio;
   public final int lensFacing;
   public final boolean isWideRatio;
   public final int sensorOrientation;

   public AspectRatioConfig(DisplayInfoProvider cameraInfo, Rational aspectRatio) {
      this.sensorOrientation = cameraInfo.getSize();
      this.lensFacing = cameraInfo.getDisplayCount();
      this.aspectRatio = aspectRatio;
      boolean wide;
      // A null ratio counts as wide. For example, 16:9 and 1:1 give true (equality passes), while
      // 9:16 gives false.
      if (aspectRatio == null || aspectRatio.getNumerator() >= aspectRatio.getDenominator()) {
         wide = true;
      } else {
         wide = false;
      }

      this.isWideRatio = wide;
   }

   public final Size getRotatedSize(OutputConfig config) {
      int targetRotation = config.getTargetRotation(0);
      Size size = (Size) config.retrieveOption(OutputConfig.OPTION_RESOLUTION, null);
      Size result = size;
      // If no resolution is set, null is returned without any rotation work.
      if (size != null) {
         int degrees = CrashReporterKeys.surfaceRotationToDegrees(targetRotation);
         boolean isOppositeFacing;
         if (1 == this.lensFacing) {
            isOppositeFacing = true;
         } else {
            isOppositeFacing = false;
         }

         degrees = CrashReporterKeys.relativeRotation(degrees, this.sensorOrientation, isOppositeFacing);
         boolean keepOrientation = true;
         // Only a quarter turn or a three-quarter turn swaps the axes: at 90, 1920x1080 becomes
         // 1080x1920, while 0 or 180 keeps it as is.
         if (degrees == 90 || degrees == 270) {
            keepOrientation = false;
         }

         if (keepOrientation) {
            result = size;
         } else {
            result = new Size(size.getHeight(), size.getWidth());
         }
      }

      return result;
   }
}
