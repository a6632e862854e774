package unnamed;

/**
 * One camera output the scanner can read from: a label like "Back JPEG (0)", the camera id, the
 * ImageFormat of the output and the lens facing.
 */
public final class CameraSourceItem {
    public final String label;
    public final String cameraId;
    public final int format;
    public final int lensFacing;

    public CameraSourceItem(String label, String cameraId, int format, int lensFacing) {
        this.label = label;
        this.cameraId = cameraId;
        this.format = format;
        this.lensFacing = lensFacing;
    }

    @Override
    public String toString() {
        return label;
    }
}
