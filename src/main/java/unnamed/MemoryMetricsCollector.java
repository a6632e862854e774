/*
 * Samples heap usage on one background thread at a fixed rate and builds gauge messages from a
 * timer reading and Runtime memory figures. startCollecting stores the interval and schedules a
 * MemoryCollectionTask bound to this collector, and createMemoryGauge builds one proto sample from
 * a timestamp and the used heap. The queue is concurrent, so the executor thread and callers can
 * reach it at the same time.
 */
package unnamed;

import com.google.firebase.perf.util.Timer;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class MemoryMetricsCollector {
    public static final FirebasePerfLogger LOGGER = FirebasePerfLogger.getInstance();
    public final ScheduledExecutorService executor;
    public long memoryIntervalMs;
    public final ConcurrentLinkedQueue memoryMetrics;
    public final Runtime runtime;
    public ScheduledFuture scheduledFuture;

    public MemoryMetricsCollector() {
        ScheduledExecutorService newSingleThreadScheduledExecutor = Executors.newSingleThreadScheduledExecutor();
        Runtime currentRuntime = Runtime.getRuntime();
        this.scheduledFuture = null;
        // -1 means no interval has been set yet; startCollecting overwrites it before scheduling.
        this.memoryIntervalMs = -1;
        this.executor = newSingleThreadScheduledExecutor;
        this.memoryMetrics = new ConcurrentLinkedQueue();
        this.runtime = currentRuntime;
    }

    /**
     * Synchronized so concurrent starts don't interleave the interval and future writes. The first
     * sample runs at once (initial delay 0); a non-positive interval makes scheduleAtFixedRate
     * throw IllegalArgumentException, which is not caught. A rejected schedule is only logged and
     * leaves scheduledFuture as it was.
     */
    public final synchronized void startCollecting(long intervalMs, Timer timer) {
        this.memoryIntervalMs = intervalMs;
        try {
            this.scheduledFuture = this.executor.scheduleAtFixedRate(new MemoryCollectionTask(this, timer, 0), 0, intervalMs, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            LOGGER.warn("Unable to start collecting Memory Metrics: " + e.getMessage());
        }
    }

    public final wf createMemoryGauge(Timer timer) {
        // A null timer gives no gauge instead of an exception.
        if (timer == null) {
            return null;
        }
        long timestamp = timer.b + timer.b();
        AbstractProtoMessage builder = wf.u();
        // copyOnWrite runs before each setter so the builder's instance may be changed.
        builder.copyOnWrite();
        wf.s((wf) builder.instance, timestamp);
        Runtime currentRuntime = this.runtime;
        // used heap in kilobytes
        int usedMemoryKb = IntConversions.toInt((currentRuntime.totalMemory() - currentRuntime.freeMemory()) / 1024);
        // Integer division truncates: 1,536,500 bytes in use gives 1500 KB, and
        // IntConversions.toInt narrows the long to an int.
        builder.copyOnWrite();
        wf.t((wf) builder.instance, usedMemoryKb);
        return (wf) builder.build();
    }
}
