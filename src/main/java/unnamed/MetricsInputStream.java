/*
 * Wraps an InputStream and records into a NetworkMetricBuilder how many bytes it delivers, when
 * the first read happened and when the stream ended. Every read or skip adds to the byte total and
 * pushes it to the builder. The first end-of-stream sets the end time and completes the metric,
 * and close does the same for values not yet written. On every IOException the builder and timer
 * are passed to HashUtils2.recordError before the exception is rethrown.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.io.IOException;
import java.io.InputStream;

public final class MetricsInputStream extends InputStream {
    /**
     * The constructor sets this to -1, which means nothing has been counted yet.
     */
    public long bytesRead;
    /**
     * Seeded from the metric message's start time; a read or skip writes the timer value here only
     * while it is -1.
     */
    public long firstReadTime;
    /**
     * Stays -1 until the first end-of-stream or close; after that it is never overwritten.
     */
    public long endTime = -1;
    public final Timer timer;
    public final InputStream stream;
    public final NetworkMetricBuilder metrics;

    public MetricsInputStream(InputStream inputStream, NetworkMetricBuilder networkMetricBuilder, Timer timer) {
        this.bytesRead = -1L;
        this.timer = timer;
        this.stream = inputStream;
        this.metrics = networkMetricBuilder;
        this.firstReadTime = ((RequestMetricImpl) networkMetricBuilder.metricInfo.message).getStartTime();
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        try {
            return this.stream.available();
        } catch (IOException e) {
            Timer timer = this.timer;
            NetworkMetricBuilder networkMetricBuilder = this.metrics;
            HashUtils2.recordError(timer, networkMetricBuilder, networkMetricBuilder);
            throw e;
        }
    }

    /**
     * The -1 sentinel is replaced rather than added to. Example: from -1, adding 5 gives 5, and
     * adding 3 more gives 8.
     */
    public final void addBytesRead(long count) {
        long current = this.bytesRead;
        if (current == -1) {
            this.bytesRead = count;
        } else {
            this.bytesRead = current + count;
        }
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() throws IOException {
        NetworkMetricBuilder networkMetricBuilder = this.metrics;
        Timer timer = this.timer;
        // Taken before closing, so the end time reflects when close was called.
        long now = timer.b();
        if (this.endTime == -1) {
            this.endTime = now;
        }
        try {
            this.stream.close();
            long total = this.bytesRead;
            // The byte total is written only if some read or skip counted bytes.
            if (total != -1) {
                networkMetricBuilder.setBytesRead(total);
            }
            if (this.firstReadTime != -1) {
                AbstractProtoMessage abstractProtoMessage = networkMetricBuilder.metricInfo;
                abstractProtoMessage.ensureMutable();
                RequestMetricImpl.setResponseTime((RequestMetricImpl) abstractProtoMessage.message, this.firstReadTime);
            }
            // The end time from the first end-of-stream is kept if one was seen; otherwise the
            // time close was called is used.
            networkMetricBuilder.setEndTime(this.endTime);
            networkMetricBuilder.complete();
        } catch (IOException e) {
            HashUtils2.recordError(timer, networkMetricBuilder, networkMetricBuilder);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final void mark(int readLimit) {
        this.stream.mark(readLimit);
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return this.stream.markSupported();
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        Timer timer = this.timer;
        NetworkMetricBuilder networkMetricBuilder = this.metrics;
        try {
            int value = this.stream.read();
            long now = timer.b();
            if (this.firstReadTime == -1) {
                this.firstReadTime = now;
            }
            // Only the first -1 result records the end; once endTime is set, later calls take the
            // counting branch.
            if (value != -1 || this.endTime != -1) {
                addBytesRead(1L);
                networkMetricBuilder.setBytesRead(this.bytesRead);
            } else {
                this.endTime = now;
                networkMetricBuilder.setEndTime(now);
                networkMetricBuilder.complete();
            }
            return value;
        } catch (IOException e) {
            HashUtils2.recordError(timer, networkMetricBuilder, networkMetricBuilder);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final void reset() throws IOException {
        try {
            this.stream.reset();
        } catch (IOException e) {
            Timer timer = this.timer;
            NetworkMetricBuilder networkMetricBuilder = this.metrics;
            HashUtils2.recordError(timer, networkMetricBuilder, networkMetricBuilder);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final long skip(long count) throws IOException {
        Timer timer = this.timer;
        NetworkMetricBuilder networkMetricBuilder = this.metrics;
        try {
            long skipped = this.stream.skip(count);
            long now = timer.b();
            if (this.firstReadTime == -1) {
                this.firstReadTime = now;
            }
            // A skip of 0 for a non-zero request is treated as the end of the stream, but unlike a
            // read it does not complete the metric.
            if (skipped != 0 || count == 0 || this.endTime != -1) {
                addBytesRead(skipped);
                networkMetricBuilder.setBytesRead(this.bytesRead);
            } else {
                this.endTime = now;
                networkMetricBuilder.setEndTime(now);
            }
            return skipped;
        } catch (IOException e) {
            HashUtils2.recordError(timer, networkMetricBuilder, networkMetricBuilder);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        Timer timer = this.timer;
        NetworkMetricBuilder networkMetricBuilder = this.metrics;
        try {
            // A count of 0 is still counted and does not mark the end; only -1 does.
            int count = this.stream.read(buffer, offset, length);
            long now = timer.b();
            if (this.firstReadTime == -1) {
                this.firstReadTime = now;
            }
            if (count != -1 || this.endTime != -1) {
                addBytesRead(count);
                networkMetricBuilder.setBytesRead(this.bytesRead);
            } else {
                this.endTime = now;
                networkMetricBuilder.setEndTime(now);
                networkMetricBuilder.complete();
            }
            return count;
        } catch (IOException e) {
            HashUtils2.recordError(timer, networkMetricBuilder, networkMetricBuilder);
            throw e;
        }
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer) throws IOException {
        Timer timer = this.timer;
        NetworkMetricBuilder networkMetricBuilder = this.metrics;
        try {
            int count = this.stream.read(buffer);
            long now = timer.b();
            if (this.firstReadTime == -1) {
                this.firstReadTime = now;
            }
            if (count != -1 || this.endTime != -1) {
                addBytesRead(count);
                networkMetricBuilder.setBytesRead(this.bytesRead);
            } else {
                this.endTime = now;
                networkMetricBuilder.setEndTime(now);
                networkMetricBuilder.complete();
            }
            return count;
        } catch (IOException e) {
            HashUtils2.recordError(timer, networkMetricBuilder, networkMetricBuilder);
            throw e;
        }
    }
}
