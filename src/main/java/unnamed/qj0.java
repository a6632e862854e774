package unnamed;

import java.nio.channels.WritableByteChannel;

import okio.ByteString;

public interface qj0 extends ep6, WritableByteChannel {
    jj0 getBuffer();

    qj0 z();

    @Override
    void flush();

    qj0 l0(ByteString byteString);

    qj0 J(String string);

    qj0 Q(long value);

    qj0 X(int beginIndex, int endIndex, String string);

    long y(rs6 source);

    qj0 n(int codePoint);

    qj0 t0(int offset, int byteCount, byte[] bytes);

    qj0 write(byte[] bytes);

    qj0 writeByte(int value);

    qj0 writeInt(int value);

    qj0 writeShort(int value);

    qj0 y0(long value);
}
