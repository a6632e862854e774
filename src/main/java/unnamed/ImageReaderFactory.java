/*
 * Creates an Android ImageReader with the given size, pixel format and maximum image count, and
 * wraps it in a CameraController2.
 */
package unnamed;

import android.media.ImageReader;

public abstract class ImageReaderFactory {
    public static CameraController2 create(int width, int height, int format, int maxImages) {
        ImageReader reader = ImageReader.newInstance(width, height, format, maxImages);
        return new CameraController2(reader);
    }
}
