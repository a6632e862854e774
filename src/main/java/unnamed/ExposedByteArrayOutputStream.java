/*
 * Returns the stream's own backing array, where only the first size() bytes hold written data.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public final class ExposedByteArrayOutputStream extends ByteArrayOutputStream {
    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        return buf;
    }

    public ExposedByteArrayOutputStream(int i) {
        super(i);
    }
}
