/*
 * Decompresses data from a buffered source into a sink buffer with java.util.zip.Inflater, one
 * segment at a time. read calls inflateInto until it produces bytes, reports end of stream when
 * the inflater finishes or needs a dictionary, and fails if the source runs dry first. inflateInto
 * hands the source's head segment to the inflater and then skips exactly the bytes it consumed,
 * keeping source and inflater in step.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class InflaterByteSource implements Source {
    /**
     * Bytes handed to the inflater through setInput that have not yet been skipped from the
     * source; 0 means the inflater holds none of them.
     */
    public int bytesInBuffer;
    public boolean closed;
    public final BufferedByteSource2 source;
    public final Inflater inflater;

    public InflaterByteSource(Source source, Inflater inflater) {
        this(new BufferedByteSource2(source), inflater);
    }

    public InflaterByteSource(BufferedByteSource2 source, Inflater inflater) {
        this.source = source;
        this.inflater = inflater;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            do {
                long bytesInflated = inflateInto(sink, byteCount);
                // No output yet: stop only if the inflater cannot go on by itself, otherwise try
                // again while the source still reports input.
                if (bytesInflated <= 0) {
                    if (this.inflater.finished() || this.inflater.needsDictionary()) {
                        return -1;
                    }
                } else {
                    return bytesInflated;
                }
            } while (!this.source.isExhausted());
            throw new EOFException("source exhausted prematurely");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final long inflateInto(Buffer2 sink, long byteCount) throws IOException {
        Inflater inflater = this.inflater;
        if (byteCount < 0) {
            ArgumentChecks.fail(HashUtils2.concat("byteCount < 0: ", byteCount));
            return 0;
        } else if (this.closed) {
            StateChecks.fail("closed");
            return 0;
        } else if (byteCount == 0) {
            return 0;
        } else {
            try {
                Segment tail = sink.writableSegment(1);
                // Caps the write at the room left in the tail segment, taking 8192 as its size; a
                // tail with limit 8000 allows at most 192 bytes whatever byteCount is.
                int toRead = (int) Math.min(byteCount, 8192 - tail.limit);
                // Input is refilled only once the inflater has used up what it had, and then the
                // whole head segment is offered at once.
                if (inflater.needsInput() && !this.source.isExhausted()) {
                    Segment head = this.source.buffer.head;
                    this.bytesInBuffer = head.limit - head.pos;
                    inflater.setInput(head.data, head.pos, this.bytesInBuffer);
                }
                int bytesWritten = inflater.inflate(tail.data, tail.limit, toRead);
                if (this.bytesInBuffer != 0) {
                    // Skip the input bytes the inflater has consumed.
                    int i = this.bytesInBuffer - inflater.getRemaining();
                    // For example, with 100 bytes handed over and 30 still remaining, 70 are
                    // skipped from the source and bytesInBuffer becomes 30.
                    this.bytesInBuffer -= i;
                    this.source.skip((long) i);
                }
                if (bytesWritten > 0) {
                    tail.limit += bytesWritten;
                    sink.size += (long) bytesWritten;
                    return (long) bytesWritten;
                }
                // Nothing was written, so a tail segment left empty is unlinked from the sink and
                // returned to the pool rather than kept as an empty segment.
                if (tail.pos == tail.limit) {
                    sink.head = tail.pop();
                    SegmentPool.recycle(tail);
                }
                return 0;
            } catch (DataFormatException e) {
                throw new IOException(e);
            }
        }
    }

    @Override
    public final Timeout timeout() {
        return this.source.source.timeout();
    }

    @Override
    public final void close() {
        // The closed flag makes a second close do nothing; ending the inflater frees its native
        // resources before the source is closed.
        if (!this.closed) {
            this.inflater.end();
            this.closed = true;
            this.source.close();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
