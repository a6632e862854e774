/*
 * Adapts a byte source to InputStream in one of two modes chosen by kind. Kind 0 reads straight
 * from a Buffer2; any other kind reads through a BufferedByteSource2, refilling its buffer from
 * the underlying source in 8192-byte requests whenever the buffer is empty. In the buffered mode
 * each call checks the closed flag first and throws an IOException with message "closed" once the
 * source is closed, and close closes only that source. transferTo has its own loop for kind 1 that
 * drains buffer segments straight into the output stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class BufferedSourceInputStream extends InputStream {

    public final BufferedByteSource source;

    /**
     * 0 means source is a Buffer2, and other values mean a BufferedByteSource2; transferTo is the
     * exception, special-casing only 1.
     */
    public final int kind;

    public BufferedSourceInputStream(BufferedByteSource source, int i) {
        this.kind = i;
        this.source = source;
    }

    @Override
    public final void close() {
        switch (this.kind) {
            case 0:
                // Closing a plain-buffer stream does nothing, so reads still work afterwards.
                return;
            default:
                ((BufferedByteSource2) this.source).close();
                return;
        }
    }

    @Override
    public final int available() {
        switch (this.kind) {
            case 0:
                // Clamps the long size to Integer.MAX_VALUE because available returns int; for
                // example, 3,000,000,000 buffered bytes report 2147483647.
                return (int) Math.min(((Buffer2) this.source).size, 2147483647L);
            default:
                BufferedByteSource2 bufferedSource = (BufferedByteSource2) this.source;
                if (!bufferedSource.closed) {
                    return (int) Math.min(bufferedSource.buffer.size, 2147483647L);
                }
                MultiTypeAdapter2.throwIoExceptionWithMessage("closed");
                return 0;
        }
    }

    @Override
    public final int read() {
        switch (this.kind) {
            case 0:
                Buffer2 buffer = (Buffer2) this.source;
                if (buffer.size > 0) {
                    // Masking gives 0 to 255, so byte 0xFF reads as 255 rather than -1, which
                    // would mean end of stream.
                    return buffer.readByte() & 255;
                }
                return -1;
            default:
                BufferedByteSource2 bufferedSource = (BufferedByteSource2) this.source;
                Buffer2 sourceBuffer = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // An empty buffer is refilled once; -1 from the source means end of stream.
                    return (sourceBuffer.size != 0 || bufferedSource.source.read(sourceBuffer, 8192L) != -1)
                            ? sourceBuffer.readByte() & 255 : -1;
                }
                MultiTypeAdapter2.throwIoExceptionWithMessage("closed");
                return 0;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return (Buffer2) this.source + ".inputStream()";
            default:
                return (BufferedByteSource2) this.source + ".inputStream()";
        }
    }

    @Override
    public final int read(byte[] bArr, int i, int i2) {
        switch (this.kind) {
            case 0:
                // getClass throws NullPointerException for a null array before any read.
                bArr.getClass();
                return ((Buffer2) this.source).read(bArr, i, i2);
            default:
                bArr.getClass();
                BufferedByteSource2 bufferedSource = (BufferedByteSource2) this.source;
                Buffer2 buffer = bufferedSource.buffer;
                if (!bufferedSource.closed) {
                    // Offset and count are checked against the array length before the source is
                    // touched; in mode 0 that check is left to Buffer2.read.
                    CheckUtil.checkOffsetAndCount(bArr.length, i, i2);
                    return (buffer.size != 0 || bufferedSource.source.read(buffer, 8192L) != -1)
                            ? buffer.read(bArr, i, i2) : -1;
                }
                MultiTypeAdapter2.throwIoExceptionWithMessage("closed");
                return 0;
        }
    }

    @Override
    public long transferTo(final OutputStream out) throws IOException {
        switch (this.kind) {
            case 1:
                out.getClass();
                BufferedByteSource2 bufferedSource = (BufferedByteSource2) this.source;
                Buffer2 buffer = bufferedSource.buffer;
                long j = 0;
                if (!bufferedSource.closed) {
                    // Each pass refills an empty buffer and then writes out everything buffered,
                    // so the total counts every byte written; the loop ends when the source
                    // returns -1.
                    while (buffer.size != 0 || bufferedSource.source.read(buffer, 8192L) != -1) {
                        long j2 = buffer.size;
                        j += j2;
                        CheckUtil.checkOffsetAndCount(j2, 0L, j2);
                        Segment segment = buffer.head;
                        while (j2 > 0) {
                            segment.getClass();
                            // Writes at most what remains in this segment: pos 100 and limit 8192
                            // give 8092 bytes, or fewer if j2 is smaller.
                            int min = (int) Math.min(j2, segment.limit - segment.pos);
                            out.write(segment.data, segment.pos, min);
                            segment.pos += min;
                            long j3 = min;
                            buffer.size -= j3;
                            j2 -= j3;
                            // A fully read segment is unlinked, buffer.head moves to the next one,
                            // and the drained segment is handed to SegmentPool.
                            if (segment.pos == segment.limit) {
                                Segment next = segment.pop();
                                buffer.head = next;
                                SegmentPool.recycle(segment);
                                segment = next;
                            }
                        }
                    }
                    return j;
                }
                MultiTypeAdapter2.throwIoExceptionWithMessage("closed");
                return 0;
        }
        // Kinds other than 1, including 0, use InputStream's default copy, which goes through
        // read.
        return super.transferTo(out);
    }
}
