/*
 * InputStream over one element's data in a RingFile. It begins at the element's data offset, moves
 * its position through wrapPosition after each read, and counts down the element's length. It
 * signals end of stream with -1 once that count is used up.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

public final class FileSegmentStream extends InputStream {

    public final RingFile file;
    public int position;
    public int remaining;

    public FileSegmentStream(RingFile queueFile, RingFileElement element) {
        this.file = queueFile;
        // data starts after the 4-byte element header
        this.position = queueFile.wrapPosition(element.position + 4);
        this.remaining = element.length;
    }

    @Override // java.io.InputStream
    public final int read(byte[] bArr, int i, int i2) throws IOException {
        if (bArr == null) {
            ArgumentCheck.throwNullArgument("buffer");
            return 0;
        } else if ((i | i2) < 0 || i2 > bArr.length - i) {
            throw new ArrayIndexOutOfBoundsException();
        } else {
            int i3 = this.remaining;
            if (i3 <= 0) {
                return -1;
            }
            // A request is capped at what remains. For example, with 10 bytes left, a 16-byte
            // request returns 10, and the next call returns -1.
            if (i2 > i3) {
                i2 = i3;
            }
            this.file.readAt(this.position, i, i2, bArr);
            this.position = this.file.wrapPosition(this.position + i2);
            this.remaining -= i2;
            return i2;
        }
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        RingFile ringFile = this.file;
        RandomAccessFile raf = ringFile.raf;
        // This single-byte read seeks the file directly to the current position and reads one byte
        // there.
        if (this.remaining == 0) {
            return -1;
        }
        raf.seek(this.position);
        int read = raf.read();
        this.position = ringFile.wrapPosition(this.position + 1);
        this.remaining--;
        return read;
    }
}
