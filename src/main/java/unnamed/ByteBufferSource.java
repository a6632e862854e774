/*
 * Read-only view of a byte buffer with an offset and width.
 */
package unnamed;

import java.nio.ByteBuffer;

public interface ByteBufferSource {
    ByteBuffer getBuffer();

    int getOffset();

    int getWidth();
}
