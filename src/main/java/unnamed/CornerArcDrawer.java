/*
 * Callback that draws a corner arc whose stroke is the radius converted to pixels. The arc runs
 * from the left edge to the full drawing width, at half that pixel size from the top.
 */
package unnamed;

public final class CornerArcDrawer implements Callback4 {
    public final float radius;
    public final long cornerFlag;

    public CornerArcDrawer(float f, long j) {
        this.radius = f;
        this.cornerFlag = j;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawUtil drawUtil = (DrawUtil) obj;
        float f = this.radius;
        float pixels = drawUtil.toPixels(f);
        float halfPixels = drawUtil.toPixels(f) / 2.0f;
        // Offsets pack x into the high 32 bits and y into the low 32 bits.
        long start = (long) Float.floatToRawIntBits(0.0f) << 32 | Float.floatToRawIntBits(halfPixels) & 0xffffffffL;
        // The size uses the same packing as the offsets, so taking its high 32 bits gives the
        // width and the arc's end lands at the right edge.
        long size = drawUtil.getSize();
        float width = Float.intBitsToFloat((int) (size >> 32));
        float halfPixels2 = drawUtil.toPixels(f) / 2.0f;
        long widthBits = Float.floatToRawIntBits(width);
        long end = Float.floatToRawIntBits(halfPixels2) & 0xffffffffL | widthBits << 32;
        drawUtil.drawCornerArc(this.cornerFlag, start, end, pixels);
        return kotlin.Unit.INSTANCE;
    }
}
