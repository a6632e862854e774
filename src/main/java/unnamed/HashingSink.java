/*
 * Sink wrapper that feeds each written byte range into a SHA-256 digest and then passes the write
 * on to the wrapped sink.
 */
package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashingSink extends DelegatingSink {
    public final MessageDigest digest;

    public HashingSink(NoOpSink sink) throws NoSuchAlgorithmException {
        super(sink);
        // getInstance throws NoSuchAlgorithmException if SHA-256 is missing, and the constructor
        // declares that exception.
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        digest.getClass();
        this.digest = digest;
    }

    @Override
    public final void write(Buffer2 buffer, long byteCount) {
        try {
            buffer.getClass();
            // A byteCount larger than the buffer's size is rejected before any segment is touched.
            CheckUtil.checkOffsetAndCount(buffer.size, 0L, byteCount);
            Segment segment = buffer.head;
            segment.getClass();
            long consumed = 0;
            while (consumed < byteCount) {
                // Takes the smaller of what is still owed and what the current segment holds. With
                // 10 bytes owed and a segment at pos 2, limit 8, it hashes 6 bytes and moves to
                // the next segment.
                int i = (int) Math.min(byteCount - consumed, segment.limit - segment.pos);
                MessageDigest digest = this.digest;
                digest.getClass();
                digest.update(segment.data, segment.pos, i);
                consumed += i;
                segment = segment.next;
                segment.getClass();
            }
            // Hashing only reads the segments. The wrapped sink's write happens afterwards.
            super.write(buffer, byteCount);
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any exception, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
