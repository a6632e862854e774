/*
 * Base for byte codecs that stream their output into a growable buffer held in a SmoothAction. In
 * that object, writePos marks the end of the produced bytes and readPos marks the start of the
 * unread ones. decode runs a subclass's process over the input, then drains everything between the
 * two positions into a new array. The kind field also lets an instance be tested against jsoup
 * token types.
 */
package unnamed;

import java.util.Arrays;

import org.apache.commons.codec.CodecPolicy;
import org.jsoup.parser.Token$TokenType;

public abstract class ByteStreamCodec {
    /**
     * Carriage return and line feed bytes.
     */
    public static final byte[] CRLF = {13, 10};
    public int lineLength;
    public int unitLength;
    public final Enum kind;

    public ByteStreamCodec(int lineLength, int unitLength) {
        // Line length is rounded down to a multiple of 4; zero means no line breaks
        this.lineLength = lineLength > 0 && unitLength > 0 ? lineLength / 4 * 4 : 0;
        this.unitLength = unitLength;
        this.kind = CodecPolicy.LENIENT;
    }

    /**
     * Returns a buffer with room for size more bytes after writePos. The first call allocates at
     * least 8192 bytes and resets both positions. Later calls double the array, or grow it to
     * exactly the needed size when doubling falls short. For example, 8192 bytes with writePos
     * 8000 and size 500 grows to 16384.
     */
    public static byte[] ensureCapacity(int size, SmoothAction smoothAction) {
        byte[] buffer = (byte[]) smoothAction.buffer;
        if (buffer == null) {
            smoothAction.buffer = new byte[Math.max(size, 8192)];
            smoothAction.writePos = 0;
            smoothAction.readPos = 0;
        } else {
            int required = smoothAction.writePos + size;
            if (required - buffer.length > 0) {
                int newSize = buffer.length * 2;
                if (Integer.compareUnsigned(newSize, required) < 0) {
                    newSize = required;
                }
                // Unsigned comparisons catch int overflow. A required size that wrapped negative
                // throws OutOfMemoryError; otherwise the new size is capped at 2147483639 unless
                // required is larger.
                if (Integer.compareUnsigned(newSize, 2147483639) > 0) {
                    if (required < 0) {
                        throw new OutOfMemoryError("Unable to allocate array size: " + (required & 0xffffffffL));
                    }
                    newSize = Math.max(required, 2147483639);
                }
                byte[] grown = Arrays.copyOf((byte[]) smoothAction.buffer, newSize);
                smoothAction.buffer = grown;
                return grown;
            }
        }
        return (byte[]) smoothAction.buffer;
    }

    /**
     * Copies up to count unread bytes from readPos into target, starting at index 0, and advances
     * readPos. Once everything written has been read, both positions return to 0 so the buffer
     * refills from its start. Nothing is copied when no bytes are unread.
     */
    public static void readFromBuffer(byte[] target, int count, SmoothAction smoothAction) {
        int writePos = smoothAction.writePos;
        int readPos = smoothAction.readPos;
        if (writePos > readPos) {
            int available = Math.min(writePos > readPos ? writePos - readPos : 0, count);
            System.arraycopy((byte[]) smoothAction.buffer, smoothAction.readPos, target, 0, available);
            int newReadPos = smoothAction.readPos += available;
            if (smoothAction.writePos > newReadPos) {
                return;
            }
            smoothAction.readPos = 0;
            smoothAction.writePos = 0;
        }
    }

    public byte[] decode(byte[] data) {
        // Null and empty input are returned as given, without running process.
        if (data == null || data.length == 0) {
            return data;
        }
        int length = data.length;
        if (data.length == 0) {
            return data;
        }
        SmoothAction smoothAction = new SmoothAction(0);
        // The data is fed once with its real length and then once more with length -1. The bytes
        // left unread after both calls make up the result.
        process(data, length, smoothAction);
        process(data, -1, smoothAction);
        int size = smoothAction.writePos - smoothAction.readPos;
        byte[] output = new byte[size];
        readFromBuffer(output, size, smoothAction);
        return output;
    }

    public boolean isComment() {
        return (Token$TokenType) this.kind == Token$TokenType.Comment;
    }

    public boolean isDoctype() {
        return (Token$TokenType) this.kind == Token$TokenType.Doctype;
    }

    public boolean isEOF() {
        return (Token$TokenType) this.kind == Token$TokenType.EOF;
    }

    public boolean isEndTag() {
        return (Token$TokenType) this.kind == Token$TokenType.EndTag;
    }

    public boolean isStartTag() {
        return (Token$TokenType) this.kind == Token$TokenType.StartTag;
    }

    /**
     * In this constructor unitLength is set to -1 and lineLength stays 0.
     */
    public ByteStreamCodec(Token$TokenType kind) {
        this.unitLength = -1;
        this.kind = kind;
    }

    public abstract void process(byte[] data, int length, SmoothAction smoothAction);

    public abstract void reset();
}
