/*
 * Converts a point given in sensor-image pixels into normalized coordinates, returned in a
 * Vector3. It reads the lens facing and sensor rotation from the orientation source and the
 * display's current rotation. It then undoes that rotation and any front-lens mirroring, and
 * divides by the image extents. The result has a fixed size of 0.15.
 */
package unnamed;

import android.graphics.PointF;
import android.view.Display;

public final class DisplayPointMapper {
    public final float sensorImageWidth;
    public final float sensorImageHeight;
    public final Display display;
    public final DisplayInfoProvider orientationSource;

    public DisplayPointMapper(Display display, DisplayInfoProvider orientationSource, float sensorImageWidth, float sensorImageHeight) {
        this.sensorImageWidth = sensorImageWidth;
        this.sensorImageHeight = sensorImageHeight;
        this.display = display;
        this.orientationSource = orientationSource;
    }

    /**
     * Worked case: rotation 90, not mirrored, width 100, height 50, point (20,10). The swap is
     * skipped, x becomes 100-20=80, and the result is (10/50, 80/100) = (0.2, 0.8).
     */
    public final Vector3 mapPoint(float x, float y) {
        DisplayInfoProvider orientationSource = this.orientationSource;
        int lensFacing = orientationSource.getLensFacing();
        int rotation = 0;
        boolean mirrored;
        // Lens facing 0 is treated as mirrored.
        if (lensFacing == 0) {
            mirrored = true;
        } else {
            mirrored = false;
        }
        try {
            // A mirrored lens turns the other way, so the angle is inverted: 90 becomes 270, and 0
            // stays 0 through the % 360. If the lookup throws, rotation stays 0 but mirroring
            // still applies.
            int sensorRotation = orientationSource.getSensorRotationDegrees(display.getRotation());
            if (mirrored) {
                rotation = (360 - sensorRotation) % 360;
            } else {
                rotation = sensorRotation;
            }
        } catch (Exception e) {}
        float width = this.sensorImageWidth;
        float height = this.sensorImageHeight;
        // This branch runs for 0, 180 and any other value that is not 90 or 270.
        if (rotation != 90 && rotation != 270) {
            // Swap both the extents and the coordinates
            float tmp = width;
            width = height;
            height = tmp;
            float tmpY = y;
            y = x;
            x = tmpY;
        }
        // A rotation of 90 flips x, 180 flips both axes and 270 flips y, each against the current
        // extents.
        if (rotation != 90) {
            if (rotation != 180) {
                if (rotation == 270) {
                    y = height - y;
                }
            } else {
                y = height - y;
                x = width - x;
            }
        } else {
            x = width - x;
        }
        float mappedY = mirrored ? height - y : y;
        // The output x comes from the y axis over height, and the output y comes from x over
        // width.
        PointF point = new PointF(mappedY / height, x / width);
        float pointX = point.x;
        float pointY = point.y;
        Vector3 result = new Vector3();
        result.x = pointX;
        result.y = pointY;
        result.size = 0.15F;
        return result;
    }
}
