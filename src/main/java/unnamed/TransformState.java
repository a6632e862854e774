package unnamed;

public final class TransformState {
    public float scaleX;
    public float scaleY;
    public float rotationAngle;
    public float elevation;
    public long timestamp;

    public TransformState() {
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.elevation = 8.0F;
        int ignored = zh7.c;
        this.timestamp = zh7.b;
    }
}
