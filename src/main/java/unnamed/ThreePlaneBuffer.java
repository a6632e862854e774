/*
 * Planar image made of three byte buffers with a fixed width and height. Each buffer is wrapped
 * once at construction, and the same array of plane wrappers is returned on every call.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class ThreePlaneBuffer extends PlanarImage {
    public final int height;
    public final int width;
    public final ByteBufferSource[] planes;

    public ThreePlaneBuffer(ImageSource imageSource, ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int i, int i2) {
        super(imageSource);
        // Each plane wrapper is built from the width and its buffer. The first uses a different
        // argument order from the other two.
        this.planes = new ByteBufferSource[]{new SizedBufferWrapper(i, byteBuffer), new SizedBufferWrapper(byteBuffer2, i), new SizedBufferWrapper(byteBuffer3, i)};
        this.width = i;
        this.height = i2;
    }

    @Override // unnamed.PlanarImage
    public final int getHeight() {
        return this.height;
    }

    @Override // unnamed.PlanarImage
    public final int getWidth() {
        return this.width;
    }

    @Override // unnamed.PlanarImage
    public final ByteBufferSource[] getPlanes() {
        return this.planes;
    }
}
