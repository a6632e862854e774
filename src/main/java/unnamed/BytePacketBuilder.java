package unnamed;

import java.io.Closeable;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public final class BytePacketBuilder implements Appendable, Closeable {
    public ByteBuffer buffer;
    public BufferChunk currentChunk;
    public BufferChunk firstChunk;
    public int limit;
    public int previousChunksSize;
    public final ObjectChannel pool = BufferChunk.POOL;
    public int readStart;
    public int writePosition;

    public BytePacketBuilder() {
        this.buffer = ByteBufferCopy.EMPTY_BUFFER;
    }

    public final void syncPosition() {
        BufferChunk chunk = this.currentChunk;
        if (chunk != null) {
            this.writePosition = chunk.writePosition;
        }
    }

    @Override // java.lang.Appendable
    public final Appendable append(char c) {
        int i = this.writePosition;
        int size = 4;
        if (this.limit - i >= 3) {
            ByteBuffer byteBuffer = this.buffer;
            // UTF-8 encode the character directly into the current buffer
            if (c >= '\0' && c < '\u0080') {
                byteBuffer.put(i, (byte) c);
                size = 1;
            } else if ('\u0080' <= c && c < '\u0800') {
                byteBuffer.put(i, (byte) (c >> 6 & 0x1f | 0xc0));
                byteBuffer.put(i + 1, (byte) (c & 0x3f | 0x80));
                size = 2;
            } else if ('\u0800' <= c && c < 65536) {
                byteBuffer.put(i, (byte) (c >> 12 & 0xf | 0xe0));
                byteBuffer.put(i + 1, (byte) (c >> 6 & 0x3f | 0x80));
                byteBuffer.put(i + 2, (byte) (c & 0x3f | 0x80));
                size = 3;
            } else {
                if (65536 > c || c >= 1114112) {
                    TextContextMenuHelper.throwMalformedCodePoint(c);
                    throw null;
                }
                byteBuffer.put(i, (byte) (c >> 18 & 7 | 0xf0));
                byteBuffer.put(i + 1, (byte) (c >> 12 & 0x3f | 0x80));
                byteBuffer.put(i + 2, (byte) (c >> 6 & 0x3f | 0x80));
                byteBuffer.put(i + 3, (byte) (c & 0x3f | 0x80));
            }
            this.writePosition = i + size;
            return this;
        }
        BufferChunk chunk = prepareChunk(3);
        try {
            ByteBuffer byteBuffer2 = chunk.memory;
            int i2 = chunk.writePosition;
            if (c >= '\0' && c < '\u0080') {
                byteBuffer2.put(i2, (byte) c);
                size = 1;
            } else if ('\u0080' <= c && c < '\u0800') {
                byteBuffer2.put(i2, (byte) (c >> 6 & 0x1f | 0xc0));
                byteBuffer2.put(i2 + 1, (byte) (c & 0x3f | 0x80));
                size = 2;
            } else if ('\u0800' <= c && c < 65536) {
                byteBuffer2.put(i2, (byte) (c >> 12 & 0xf | 0xe0));
                byteBuffer2.put(i2 + 1, (byte) (c >> 6 & 0x3f | 0x80));
                byteBuffer2.put(i2 + 2, (byte) (c & 0x3f | 0x80));
                size = 3;
            } else {
                if (65536 > c || c >= 1114112) {
                    TextContextMenuHelper.throwMalformedCodePoint(c);
                    throw null;
                }
                byteBuffer2.put(i2, (byte) (c >> 18 & 7 | 0xf0));
                byteBuffer2.put(i2 + 1, (byte) (c >> 12 & 0x3f | 0x80));
                byteBuffer2.put(i2 + 2, (byte) (c >> 6 & 0x3f | 0x80));
                byteBuffer2.put(i2 + 3, (byte) (c & 0x3f | 0x80));
            }
            chunk.commitWritten(size);
        } finally {
            syncPosition();
        }
        return this;
    }

    @Override // java.lang.Appendable
    public final Appendable append(CharSequence csq) {
        if (csq == null) {
            append("null", 0, 4);
            return this;
        }
        append(csq, 0, csq.length());
        return this;
    }

    @Override // java.lang.Appendable
    public final BytePacketBuilder append(CharSequence csq, int start, int end) {
        if (csq == null) {
            return append("null", start, end);
        }
        Charset charset = Charsets.UTF_8;
        if (charset != Charsets.UTF_8) {
            CharsetEncoder encoder = charset.newEncoder();
            EncoderUtils.encode(encoder, this, csq, start, end);
            return this;
        }
        BufferChunk chunk = prepareChunk(1);
        try {
            while (true) {
                // The result packs the characters consumed in the high half and the bytes written in the low half
                int result = TextContextMenuHelper.encodeUtf8(chunk.memory, csq, start, end, chunk.writePosition, chunk.limit);
                int consumed = (short) (result >>> 16) & 0xffff;
                start += consumed;
                chunk.commitWritten((short) (result & 0xffff) & 0xffff);
                int required;
                if (consumed == 0 && start < end) {
                    required = 8;
                } else if (start < end) {
                    required = 1;
                } else {
                    required = 0;
                }
                if (required <= 0) {
                    break;
                }
                chunk = WriteHeads.prepareWriteHead(this, required, chunk);
            }
        } finally {
            syncPosition();
        }
        return this;
    }

    @Override // java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        ObjectChannel objectChannel = this.pool;
        BufferChunk head = detachChain();
        if (head != null) {
            BufferChunk chunk = head;
            try {
                do {
                    chunk.memory.getClass();
                    chunk = chunk.getNext();
                } while (chunk != null);
            } finally {
                objectChannel.getClass();
                BufferChunk next;
                for (; head != null; head = next) {
                    next = head.cleanNext();
                    head.release(objectChannel);
                }
            }
        }
    }

    public final BytePacket buildPacket() {
        int size = (this.writePosition - this.readStart) + this.previousChunksSize;
        BufferChunk head = detachChain();
        return head == null ? BytePacket.EMPTY : new BytePacket(head, size, this.pool);
    }

    public final BufferChunk detachChain() {
        BufferChunk head = this.firstChunk;
        if (head == null) {
            return null;
        }
        BufferChunk current = this.currentChunk;
        if (current != null) {
            current.commitWrittenUntil(this.writePosition);
        }
        this.firstChunk = null;
        this.currentChunk = null;
        this.writePosition = 0;
        this.limit = 0;
        this.readStart = 0;
        this.previousChunksSize = 0;
        this.buffer = ByteBufferCopy.EMPTY_BUFFER;
        return head;
    }

    public final BufferChunk prepareChunk(int size) {
        BufferChunk current;
        int i = this.limit;
        int i2 = this.writePosition;
        if (i - i2 >= size && (current = this.currentChunk) != null) {
            current.commitWrittenUntil(i2);
            return current;
        }
        BufferChunk chunk = (BufferChunk) this.pool.borrow();
        chunk.resetForWrite();
        if (chunk.getNext() != null) {
            ThrowHelpers2.throwIllegalState("It should be a single buffer chunk.");
            return null;
        }
        BufferChunk tail = this.currentChunk;
        int i3 = 0;
        if (tail == null) {
            this.firstChunk = chunk;
            this.previousChunksSize = 0;
        } else {
            tail.setNext(chunk);
            tail.commitWrittenUntil(this.writePosition);
            i3 = this.writePosition - this.readStart;
        }
        this.previousChunksSize = i3 + this.previousChunksSize;
        this.currentChunk = chunk;
        this.writePosition = chunk.writePosition;
        this.readStart = chunk.readPosition;
        this.limit = chunk.limit;
        this.buffer = chunk.memory;
        return chunk;
    }

    public final String toString() {
        return "BytePacketBuilder(" + ((this.writePosition - this.readStart) + this.previousChunksSize) + " bytes written)";
    }
}
