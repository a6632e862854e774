/*
 * Canvas2 in which every operation, including reset, rewind, close and the getBounds and isEmpty
 * queries, throws UnsupportedOperationException. It keeps no state and checks no argument, so the
 * type of failure is the same whatever the input. Code handed this instance fails at its first
 * path call, not later.
 */
package unnamed;

public final class UnsupportedPath implements Canvas2 {
    /**
     * Having no state, one shared instance serves every caller.
     */
    public static final UnsupportedPath INSTANCE = new UnsupportedPath();

    @Override
    public void addArc(float f, long j, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addOval(PathRect pathRect) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addPath(OffsetPair offsetPair, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addRect(float f, float f2, float f3, float f4, int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addRoundRect(BitmapHolder bitmapHolder, long j, long j2, long j3, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addShape(PathRect pathRect, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addRoundRectCorners(BitmapHolder bitmapHolder, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void cubicTo(float f, float f2, float f3, float f4, float f5, float f6, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getBounds() {
        // Even this query throws, so callers cannot probe the instance before using it.
        throw new UnsupportedOperationException();
    }

    @Override
    public void isEmpty() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void moveTo(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void offset(long j, long j2, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void quadTo(float f, float f2, float f3, float f4, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void relativeCubicTo(float f, float f2, float f3, float f4, float f5, float f6, tra params) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void relativeMoveTo(float f, float f2) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
        // Resetting throws as well, so the instance can never be brought into a usable state; it
        // has to be replaced.
        throw new UnsupportedOperationException();
    }

    @Override
    public void rewind() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void transform(float[] fArr) {
        // The array is never read, so a null or short matrix still raises
        // UnsupportedOperationException, not NullPointerException.
        throw new UnsupportedOperationException();
    }
}
