/*
 * Exposes a ByteBuffer with a stored width and an offset fixed by which constructor built it. The
 * (int, ByteBuffer) form sets kind 0 and offset 1, and the (ByteBuffer, int) form sets kind 1 and
 * offset 2.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SizedBufferWrapper implements ByteBufferSource {
    public final int kind;
    public final ByteBuffer buffer;
    public final int size;

    public SizedBufferWrapper(int i, ByteBuffer byteBuffer) {
        this.kind = 0;
        this.size = i;
        this.buffer = byteBuffer;
    }

    @Override
    public final int getWidth() {
        return this.size;
    }

    @Override
    public final int getOffset() {
        switch (this.kind) {
            case 0:
                return 1;
            default:
                return 2;
        }
    }

    @Override
    public final ByteBuffer getBuffer() {
        return this.buffer;
    }

    public SizedBufferWrapper(ByteBuffer byteBuffer, int i) {
        this.kind = 1;
        this.buffer = byteBuffer;
        this.size = i;
    }
}
