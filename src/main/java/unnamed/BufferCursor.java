/*
 * Keeps a cursor over the segments of a Buffer2 at a buffer offset, exposing that segment's array
 * as data with a start..end window. seek moves the cursor, resize shrinks or grows the buffer and
 * repositions it, and close detaches it. All three need an attached buffer, and resize also needs
 * readWrite. The fields segment, offset, data, start and end change together, and when the cursor
 * is not on a segment they are null or -1.
 */
package unnamed;

import java.io.Closeable;
import java.util.Arrays;

public final class BufferCursor implements Closeable {

    public Buffer2 buffer;
    public byte[] data;
    public int end = -1;
    public boolean readWrite;
    public ye6 segment;
    public int start = -1;
    /**
     * Buffer offset of the byte at data[start]; -1 before the first seek and after close.
     */
    public long offset = -1;

    /**
     * Shrinking leaves the cursor detached at newSize; growing leaves it on the first bytes added.
     * buffer.size is set last in both cases.
     */
    public final void resize(long newSize) {
        Buffer2 buffer = this.buffer;
        if (buffer == null) {
            ThrowHelpers2.throwIllegalState("not attached to a buffer");
            return;
        }
        if (!this.readWrite) {
            ThrowHelpers2.throwIllegalState("resizeBuffer() only permitted for read/write buffers");
            return;
        }
        long oldSize = buffer.size;
        if (newSize <= oldSize) {
            if (newSize < 0) {
                ArgumentChecks.fail(HashUtils2.concat("newSize < 0: ", newSize));
                return;
            }
            // Example: oldSize 10000, newSize 9000 removes 1000 bytes, taken from the segment
            // reached through head.g and then the ones before it.
            long bytesToRemove = oldSize - newSize;
            while (true) {
                if (bytesToRemove <= 0) {
                    break;
                }
                ye6 tail = buffer.head.g;
                int limit = tail.c;
                long tailSize = limit - tail.b;
                // A segment spanning more than what is left is cut short by lowering c; a span
                // equal to or less than the rest is unlinked whole, and the loop goes on with what
                // remains.
                if (tailSize > bytesToRemove) {
                    tail.c = limit - ((int) bytesToRemove);
                    break;
                } else {
                    buffer.head = tail.a();
                    bf6.a(tail);
                    bytesToRemove -= tailSize;
                }
            }
            // The old segment may just have been removed, so the cursor drops it and sits at
            // newSize with no window.
            this.segment = null;
            this.offset = newSize;
            this.data = null;
            this.start = -1;
            this.end = -1;
        } else if (newSize > oldSize) {
            long bytesToAdd = newSize - oldSize;
            boolean first = true;
            while (bytesToAdd > 0) {
                ye6 tail = buffer.writableSegment(1);
                // Each step fills at most to 8192 in the writable segment. Example: adding 10000
                // to an empty segment takes 8192, then 1808 in the next one.
                int count = (int) Math.min(bytesToAdd, 8192 - tail.c);
                tail.c += count;
                bytesToAdd -= count;
                // Only the first segment touched is kept, so start points at the first added byte
                // and offset equals oldSize.
                if (first) {
                    this.segment = tail;
                    this.offset = oldSize;
                    this.data = tail.a;
                    this.start = tail.c - count;
                    this.end = tail.c;
                    first = false;
                }
            }
        }
        buffer.size = newSize;
    }

    @Override
    public final void close() {
        if (this.buffer == null) {
            ThrowHelpers2.throwIllegalState("not attached to a buffer");
            return;
        }
        this.buffer = null;
        this.segment = null;
        this.offset = -1L;
        this.data = null;
        this.start = -1;
        this.end = -1;
    }

    /**
     * Returns end - start, the bytes readable from offset to the end of its segment, or -1 when
     * offset is -1 or equals size.
     */
    public final int seek(long offset) {
        Buffer2 buffer = this.buffer;
        if (buffer == null) {
            ThrowHelpers2.throwIllegalState("not attached to a buffer");
            return 0;
        }
        long max = buffer.size;
        // Offsets -1 and size are valid and leave the cursor with no segment.
        if (offset < -1 || offset > max) {
            throw new ArrayIndexOutOfBoundsException(HashUtils2.startBuilder("offset=", offset, " > size=").append(buffer.size).toString());
        }
        if (offset == -1 || offset == max) {
            this.segment = null;
            this.offset = offset;
            this.data = null;
            this.start = -1;
            this.end = -1;
            return -1;
        }
        // Walk from whichever known position (buffer head, current segment or buffer end) is closest.
        ye6 tail = buffer.head;
        ye6 head = this.segment;
        long min = 0;
        if (head != null) {
            // Buffer offset of the current segment's first byte. Example: offset 9000, start 300,
            // head.b 100 gives 8800.
            long segmentOffset = this.offset - (this.start - head.b);
            // A target before the current segment makes that segment the upper bound and searches
            // from buffer.head; otherwise the search starts at the current segment.
            if (segmentOffset > offset) {
                ye6 current = head;
                head = tail;
                tail = current;
                max = segmentOffset;
            } else {
                min = segmentOffset;
            }
        } else {
            head = tail;
        }
        // Walks from the nearer bound. Example: size 20000, no segment, target 15000: 5000 <
        // 15000, so it steps back through g from max.
        if (max - offset > offset - min) {
            while (true) {
                long next = (head.c - head.b) + min;
                if (offset < next) {
                    break;
                }
                head = head.f;
                min = next;
            }
        } else {
            while (max > offset) {
                tail = tail.g;
                max -= tail.c - tail.b;
            }
            head = tail;
            min = max;
        }
        if (this.readWrite) {
            // When d is set in read/write mode, the segment is swapped for one over a copy of its
            // array, so writes through data change the copy; buffer.head is repointed if it was
            // that segment.
            if (head.d) {
                byte[] bytes = head.a;
                ye6 copy = new ye6(Arrays.copyOf(bytes, bytes.length), head.b, head.c, false, true);
                if (buffer.head == head) {
                    buffer.head = copy;
                }
                head.b(copy);
                ye6 previous = copy.g;
                previous.a();
                head = copy;
            }
        }
        this.segment = head;
        this.offset = offset;
        this.data = head.a;
        // start is the target's index in the segment: its b plus the distance from the segment's
        // first byte.
        int i = head.b + ((int) (offset - min));
        this.start = i;
        int i2 = head.c;
        this.end = i2;
        return i2 - i;
    }
}
