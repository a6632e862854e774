/*
 * Adapts two kinds of byte source to the Source interface, chosen by type. Type 0 wraps another
 * Source so that each read and close runs between AsyncTimeout enter and exit. Type 1 reads from
 * an InputStream into the sink's tail segment after checking a plain Timeout. The constructor used
 * fixes type, and read, close, timeout and toString all switch on it to cast target and delegate
 * back. Exceptions from either path, checked ones included, are rethrown as the same object
 * through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public final class SourceWrapper implements Source {
    /**
     * Holds the AsyncTimeout for type 0, or the InputStream for type 1.
     */
    public final Object target;
    /**
     * Holds the wrapped Source for type 0, or the Timeout for type 1.
     */
    public final Object delegate;
    /**
     * Either 0 or 1; it is set once by the constructor and picks every branch below.
     */
    public final int type;

    /**
     * timeout.getClass() throws NullPointerException for a null timeout; the stream is stored
     * without a check.
     */
    public SourceWrapper(InputStream inputStream, Timeout timeout) {
        this.type = 1;
        timeout.getClass();
        this.target = inputStream;
        this.delegate = timeout;
    }

    @Override
    public final long read(Buffer2 sink, long byteCount) {
        try {
            // A null sink fails here with NullPointerException before either path runs.
            sink.getClass();
            switch (this.type) {
                case 0 -> {
                    AsyncTimeout asyncTimeout2_ = (AsyncTimeout) this.target;
                    Source outerSource = (Source) this.delegate;

                    // enter starts the deadline before the delegate is called.
                    asyncTimeout2_.enter();
                    long result;
                    try {
                        try {
                            // keeps the IOException catch valid when read() declares no checked exception
                            if (false) {
                                throw (IOException) null;
                            }
                            result = outerSource.read(sink, byteCount);
                        } catch (IOException ex) {
                            // If exit reports that the deadline passed, the IOException is
                            // replaced by a timeout exception built from it.
                            throw asyncTimeout2_.exit() ? asyncTimeout2_._access$newTimeoutException(ex) : ex;
                        }
                    } catch (Throwable ex) {
                        asyncTimeout2_.exit();
                        throw ex;
                    }
                    // A read that returned normally still fails when exit reports that the
                    // deadline fired during it.
                    if (asyncTimeout2_.exit()) {
                        throw asyncTimeout2_._access$newTimeoutException(null);
                    }
                    return result;
                }
                default -> {
                    // A request for 0 bytes returns 0 without touching the stream or the timeout.
                    // A negative count is reported through ErrorReporter2 and also returns 0.
                    if (byteCount != 0L) {
                        if (byteCount < 0L) {
                            ErrorReporter2.reportError(
                                    HashUtils2.concat("byteCount < 0: ", byteCount)
                            );
                            return 0L;
                        }
                        try {
                            ((Timeout) delegate).throwIfReached();
                            Segment tail = sink.writableSegment(1);
                            // 8192 - tail.limit is the room left in the tail segment, and no more
                            // than that is read. For example, limit 8000 and byteCount 1000 read
                            // at most 192 bytes.
                            int maxToCopy = (int) Math.min(byteCount, (long) (8192 - tail.limit));
                            int bytesRead = ((InputStream) target).read(
                                    tail.data,
                                    tail.limit,
                                    maxToCopy
                            );
                            // At end of stream, an empty tail segment (pos == limit) is unlinked
                            // from the sink and returned to the pool. Either way the result is -1.
                            if (bytesRead == -1) {
                                if (tail.pos != tail.limit) {
                                    return -1L;
                                }
                                sink.head = tail.pop();
                                SegmentPool.recycle(tail);
                                return -1L;
                            }
                            // The segment's limit and the sink's size both grow by the number of
                            // bytes read.
                            tail.limit += bytesRead;
                            long sinkValue = bytesRead;
                            sink.size += sinkValue;
                            return sinkValue;
                        } catch (AssertionError ex) {
                            if (AssertionChecker.isAssertionFailure(ex)) {
                                throw new IOException(ex);
                            }
                            throw ex;
                        }
                    } else {
                        return 0L;
                    }
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    @Override
    public final Timeout timeout() {
        // Type 0 exposes the AsyncTimeout itself; type 1 returns the Timeout given to its
        // constructor.
        return switch (this.type) {
            case 0 -> (AsyncTimeout) this.target;
            default -> (Timeout) this.delegate;
        };
    }

    @Override
    public final String toString() {
        return switch (this.type) {
            case 0 -> "AsyncTimeout.source(" + ((Source) this.delegate) + ")";
            default -> "source(" + ((InputStream) this.target) + ")";
        };
    }

    /**
     * No null checks are made here; a null argument fails only when it is used.
     */
    public SourceWrapper(AsyncTimeout asyncTimeout, Source source) {
        this.type = 0;
        this.target = asyncTimeout;
        this.delegate = source;
    }

    @Override
    public final void close() {
        // Type 0 closes the wrapped source under the same enter and exit rules as read. Type 1
        // closes the stream directly, without consulting the timeout.
        try {
            switch (this.type) {
                case 0 -> {
                    AsyncTimeout asyncTimeout = (AsyncTimeout) this.target;
                    Source source = (Source) this.delegate;
                    asyncTimeout.enter();
                    try {
                        try {
                            source.close();
                        } catch (IOException ex) {
                            throw asyncTimeout.exit() ? asyncTimeout._access$newTimeoutException(ex) : ex;
                        }
                    } catch (Throwable ex) {
                        asyncTimeout.exit();
                        throw ex;
                    }
                    if (asyncTimeout.exit()) {
                        throw asyncTimeout._access$newTimeoutException(null);
                    }
                }
                default -> ((InputStream) this.target).close();
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
