/*
 * Owns a fixed pool of four background threads made by PriorityThreadFactory at minimum priority,
 * and reports whether the calling thread is the one running the main Looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadDispatcher extends BubbleUtils {

    public final Object lock = new Object();
    public final ExecutorService executor;
    public volatile Handler mainHandler;

    public ThreadDispatcher() {
        this.executor = Executors.newFixedThreadPool(
                4,
                new PriorityThreadFactory(Thread.MIN_PRIORITY)
        );
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
