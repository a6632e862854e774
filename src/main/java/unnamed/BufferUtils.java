/*
 * Finds a byte string in a buffered source, reading more from upstream on demand, and tests text
 * for spans of a class. indexOf alternates scanning the buffer with reading 8192 more bytes,
 * stopping at a match, at end_index, or when upstream ends.
 */
package unnamed;

import android.text.Spanned;

import okio.ByteString;

public abstract class BufferUtils {
    public static final long indexOf(BufferedByteSource2 source, ByteString byteString, int from_parameter, long end_index) {
        Buffer2 buffer2 = source.buffer;
        byteString.getClass();
        final long l = byteString.d();
        final long byteCount = from_parameter;
        CheckUtil.b(l, 0L, byteCount);
        long start = 0L;
        if (!source.closed) {
            while (true) {
                long found = BufferSearch.a(buffer2, byteString, start, end_index, from_parameter);
                if (found != -1L) {
                    return found;
                }
                long size = buffer2.size;
                // First offset where a match could still begin once more bytes arrive, for example
                // size 10 and byteCount 4 give 7; start later moves up to it.
                long nextStart = size - byteCount + 1L;
                if (nextStart >= end_index) {
                    return -1L;
                }
                // Once the buffer reaches end_index, reading more only helps if rangeEquals holds
                // at some offset from high down to low.
                if (size >= end_index) {
                    int low = (int) Math.max(1L, size - end_index + 1L);
                    int high = (int) Math.min(byteCount, buffer2.size - start + 1L) - 1;
                    if (low > high) {
                        return -1L;
                    }
                    for (; !buffer2.rangeEquals(high, byteString, buffer2.size - high); high--) {
                        if (high == low) {
                            return -1L;
                        }
                    }
                }
                if (source.upstream.read(buffer2, 8192L) == -1L) {
                    break;
                }
                start = Math.max(start, nextStart);
            }
            return -1L;
        }
        ThrowHelpers2.throwIllegalState("closed");
        return 0L;
    }

    public static final boolean hasSpan(Spanned spanned, Class javaClass) {
        int i = spanned.length();
        // A result equal to the length means no span of javaClass begins or ends in the text.
        i = spanned.nextSpanTransition(-1, i, javaClass);
        int i2 = spanned.length();
        if (i != i2) {
            return true;
        }
        return false;
    }
}
