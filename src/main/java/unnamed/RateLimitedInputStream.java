/*
 * Reads through a ThrottledSource while keeping its own byte count and a byte budget. A rate of 0
 * (DEFAULT_LIMIT) means unlimited: reads pass through and the source's limit is Integer.MAX_VALUE.
 * Any other rate caps each read at the remaining budget and copies that budget into the source's
 * limit first. mark and reset save and restore both this stream's count and the source's count.
 * Once the current thread is seen interrupted, every later read returns -1.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;

public final class RateLimitedInputStream extends FilterInputStream {
    public static final int DEFAULT_LIMIT;
    public int bytesRead;
    public final ThrottledSource throttler;
    public boolean closeUnderlying;
    public int rate;
    public int budget;
    public int markedBytesRead;
    public boolean interrupted;

    static {
        int defaultOptions = 0;
        DEFAULT_LIMIT = defaultOptions;
    }

    public RateLimitedInputStream(ThrottledSource throttledInputStream) {
        super(throttledInputStream);
        this.throttler = throttledInputStream;
        this.closeUnderlying = true;
        this.rate = 0;
        this.bytesRead = 0;
        this.budget = 0;
        this.markedBytesRead = -1;
        long nanoTime = System.nanoTime();
    }

    public final void setRate(int bytesPerSecond) {
        int bytesPerSecond2 = bytesPerSecond;
        int budget = this.budget;
        // The budget shifts by the change in rate and is clamped at 0. With rate 100 and budget
        // 30, setRate(250) gives 180, and a later setRate(50) gives -20, clamped to 0.
        this.budget = budget + bytesPerSecond - this.rate;
        if (this.budget < 0) {
            this.budget = 0;
        }

        this.rate = bytesPerSecond2;
        int defaultOptions = Integer.MAX_VALUE;
        int budget2 = bytesPerSecond == 0 ? defaultOptions : this.budget;

        ThrottledSource throttler = this.throttler;
        throttler.getClass();
        int limit = Math.max(0, budget2);
        throttler.limit = limit;
    }

    /**
     * Closes the underlying input stream unless {@code closeUnderlying} is {@code false}.
     *
     * @throws IOException if an error occurs while closing the underlying stream
     */
    @Override
    public final void close() throws IOException {
        if (closeUnderlying) {
            super.close();
        }
    }

    @Override
    public final void mark(int readlimit) {
        this.markedBytesRead = this.bytesRead;
        this.throttler.markedCount = this.throttler.count;
    }

    @Override
    public final boolean markSupported() {
        return true;
    }

    /**
     * Reads up to {@code len} bytes, limited by the remaining budget when a rate is set.
     */
    @Override
    public final int read(byte b[], int off, int len) throws IOException {
        boolean hasRate = rate != DEFAULT_LIMIT;
        // An exhausted budget returns -1 without touching the source, as does a stream already
        // marked interrupted. For example, with rate 100, budget 40 and len 64, at most 40 bytes
        // are read; reading all 40 leaves budget 0, so the next call returns -1.
        if ((!interrupted && ((!hasRate) || budget > 0))) {
            if (Thread.currentThread().isInterrupted()) {
                interrupted = true;
                return -1;
            }

            int maxBytes = len;
            boolean hasRate2 = hasRate;
            if (hasRate2) {
                maxBytes = Math.min(maxBytes, budget);
            }

            int defaultOptions = Integer.MAX_VALUE;
            int budget = hasRate2 ? this.budget : defaultOptions;

            ThrottledSource throttler = this.throttler;
            throttler.getClass();
            int limit = Math.max(0, budget);
            throttler.limit = limit;

            int numBytesRead = super.read(b, off, maxBytes);
            if (numBytesRead == -1) {
                return numBytesRead;
            }

            if (hasRate2) {
                if (numBytesRead > 0) {
                    this.budget = this.budget - numBytesRead;
                }
            }

            this.bytesRead += numBytesRead;
            return numBytesRead;
        } else {
            return -1;
        }
    }

    @Override
    public final void reset() {
        // A reset with no prior mark, or a second reset after one, goes to the invalid-mark error,
        // because both mark fields are set to -1 once used.
        if (this.markedBytesRead < 0
                || this.throttler.markedCount < 0) {
            MultiTypeAdapter2.throwIoExceptionWithMessage("Resetting to invalid mark");
            return;
        }

        this.throttler.count = (this.throttler.markedCount);
        this.throttler.markedCount = (-1);
        if (this.rate != DEFAULT_LIMIT) {
            int defaultBudget = this.rate;
            int budgetReadDiff = this.markedBytesRead;
            // The budget is rebuilt as rate minus the bytes read at the mark, so with rate 100 and
            // a mark at 30 bytes it becomes 70.
            this.budget = defaultBudget - budgetReadDiff;
            ThrottledSource throttler = this.throttler;
            int budget = this.budget;
            throttler.getClass();
            int limit = Math.max(0, budget);
            throttler.limit = limit;
        } else {
            this.budget = 0;
            ThrottledSource throttler = this.throttler;
            int maxValue = Integer.MAX_VALUE;
            throttler.getClass();
            int limit = Math.max(0, maxValue);
            throttler.limit = limit;
        }

        this.bytesRead = this.markedBytesRead;
        this.markedBytesRead = -1;
    }
}
