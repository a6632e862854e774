/*
 * Provides a shared empty buffer built from the default empty byte buffer and default encoding,
 * printed as an idle marker.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class IdleEmptyBuffer extends BaseBuffer {
    public static final IdleEmptyBuffer EMPTY = new IdleEmptyBuffer(BufferDefaults.EMPTY_BUFFER, BufferDefaults.ENCODING);

    public IdleEmptyBuffer(ByteBuffer byteBuffer, Encoding encoding) {
        super(byteBuffer, encoding);
    }

    @Override
    public final String toString() {
        return "IDLE(empty)";
    }
}
