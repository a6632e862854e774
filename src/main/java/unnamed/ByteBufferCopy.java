/*
 * Holds a shared zero-length big-endian buffer and copies a byte range between two buffers. When
 * both buffers expose writable backing arrays it copies the arrays directly. Otherwise it works
 * through duplicates, so the callers' own position and limit stay as they were.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class ByteBufferCopy {
    public static final ByteBuffer EMPTY_BUFFER;

    static {
        ByteBuffer byteBufferOrder = ByteBuffer.allocate(0).order(ByteOrder.BIG_ENDIAN);
        byteBufferOrder.getClass();
        EMPTY_BUFFER = byteBufferOrder;
    }

    /**
     * Copies i2 bytes from absolute index i of the first buffer to absolute index i3 of the
     * second. For example, i=4, i2=3, i3=0 copies bytes 4..6 into 0..2.
     */
    public static final void copyRange(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, int i, int i2, int i3) {
        byteBuffer2.getClass();
        if (byteBuffer.hasArray() && byteBuffer2.hasArray() && !byteBuffer.isReadOnly() && !byteBuffer2.isReadOnly()) {
            // Array offsets are added because index 0 of a sliced heap buffer need not be index 0
            // of its array.
            System.arraycopy(byteBuffer.array(), byteBuffer.arrayOffset() + i, byteBuffer2.array(), byteBuffer2.arrayOffset() + i3, i2);
            return;
        }
        ByteBuffer byteBufferDuplicate = byteBuffer.duplicate();
        ((Buffer) byteBufferDuplicate).position(i);
        ((Buffer) byteBufferDuplicate).limit(i + i2);
        ByteBuffer byteBufferDuplicate2 = byteBuffer2.duplicate();
        ((Buffer) byteBufferDuplicate2).position(i3);
        byteBufferDuplicate2.put(byteBufferDuplicate);
    }
}
