/*
 * Extends DataInputStream with little-endian reads of 32-bit and 16-bit values, bounded skipping
 * and a byte count from the wrapped stream. Bytes are read one at a time, lowest byte first, and
 * running out of input raises EOFException.
 */
package unnamed;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

public final class LittleEndianCountingInput extends DataInputStream implements DataInput {
    public final int readLittleEndianInt() throws IOException {
        int byte0 = this.read();
        int byte1 = this.read();
        int byte2 = this.read();
        int byte3 = this.read();

        // read() returns -1 at end of stream, so any negative value means fewer than four bytes
        // remained; bytes 01 02 03 04 decode to 0x04030201.
        if (byte0 >= 0 && byte1 >= 0 && byte2 >= 0 && byte3 >= 0) {
            return (byte3 << 24) + (byte2 << 16) + (byte1 << 8) + byte0;
        } else {
            throw new EOFException();
        }
    }

    public final short readLittleEndianShort() throws IOException {
        int byte0 = this.read();
        int byte1 = this.read();

        if (byte0 >= 0 && byte1 >= 0) {
            // The short cast keeps the sign, so bytes FF FF give -1.
            return (short) ((byte1 << 8) + byte0);
        } else {
            throw new EOFException();
        }
    }

    public final long readLittleEndianUnsignedInt() throws IOException {
        long byte0 = this.readUnsignedByte();
        long byte1 = this.readUnsignedByte();
        long byte2 = this.readUnsignedByte();
        long byte3 = this.readUnsignedByte();

        // Long arithmetic keeps a high byte of 0x80 or more positive, up to 4294967295, instead of
        // producing a negative int.
        return byte0 | byte1 << 8 | byte2 << 16 | byte3 << 24;
    }

    public final int skipUpTo(int count, boolean required) throws IOException {
        int skipped;

        for (skipped = 0; skipped < count && this.read() != -1; ++skipped) {}

        if (skipped < count && required) {
            throw new EOFException(HashUtils2.concat("Failed to skip ", count, " bytes in input"));
        }

        return skipped;
    }

    public final int getCount() {
        // Works only when the wrapped stream is a (Guava) CountingInputStream; any other stream
        // throws ClassCastException.
        com.google.common.io.CountingInputStream stream = ((com.google.common.io.CountingInputStream) this.in);
        return (int) stream.getCount();
    }

    public LittleEndianCountingInput(InputStream stream) {
        super(stream);
    }
}
