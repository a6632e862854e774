/*
 * Plain holder for a 2D sprite's geometry, colour, drawable, visibility, layer and transform
 * values. toString prints position, scale, angle, the first three colour components and the
 * drawable, and fails if color is null or shorter than three.
 */
package unnamed;

public final class Sprite2d {
    public float[] vertices;
    public float[] transform;
    public float[] color;

    public TextureBuffers drawable;

    public boolean visible;
    public int layer;
    public float posX;
    public float posY;
    public float scaleX;
    public float scaleY;
    public float angle;

    @Override
    public final String toString() {
        float posX = this.posX;
        float posY = this.posY;
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        float angle = this.angle;
        float[] color = this.color;
        return "[Sprite2d pos=" + posX + "," + posY + " scale=" + scaleX + "," + scaleY + " angle=" + angle
                + " color={" + color[0] + "," + color[1] + "," + color[2] + "} drawable=" + drawable + "]";
    }
}
