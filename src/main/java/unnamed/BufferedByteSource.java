/*
 * Declares a buffered byte source. Callers can test or demand that bytes are available, read
 * fixed-width integers, decimal numbers, strings, lines and byte arrays, skip bytes, peek, or copy
 * into a Buffer2 sink. Because it also extends ReadableByteChannel, one object can be read through
 * this API, through the channel API, or through the InputStream that inputStream() returns.
 */
package unnamed;

import java.io.EOFException;
import java.io.InputStream;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.Charset;

import okio.ByteString;

/**
 * A byte source that exposes its underlying buffer by {@link #getBuffer()} and can also be
 * read as a {@link ReadableByteChannel}.
 */
public interface BufferedByteSource extends ByteSource, ReadableByteChannel {
    Buffer2 getBuffer();

    boolean request(long byteCount);

    /**
     * Declared to throw EOFException, so a caller that needs the bytes handles a short source as
     * an exception, while request reports through its boolean result.
     */
    void require(long byteCount) throws EOFException;

    boolean exhausted();

    byte readByte();

    short readShort();

    int readInt();

    long readLong();

    long readLongLe() throws EOFException;

    long readDecimalLong() throws EOFException;

    void skip(long byteCount);

    ByteString readByteString();

    String readString(Charset charset);

    String readUtf8Line(long limit) throws EOFException;

    String readUtf8Line() throws EOFException;

    String readUtf8Prefix(long byteCount);

    int select(SelectOptions options);

    void readFully(byte[] sink) throws EOFException;

    byte[] readAllBytes();

    byte[] readByteArray(long byteCount);

    ByteString snapshot(long byteCount);

    /**
     * Returns the concrete BufferedByteSourceImpl rather than this interface type.
     */
    BufferedByteSourceImpl peek();

    boolean rangeEquals(long offset, ByteString bytes);

    void readTo(Buffer2 sink, long byteCount) throws EOFException;

    long readAllTo(Buffer2 sink);

    InputStream inputStream();

    long indexOfByteString(long fromIndex, ByteString bytes);
}
