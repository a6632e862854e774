/*
 * Builds one process-wide instance at class load, holding a fixed thread pool sized to the
 * processor count and a LooperHandler on the main looper.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AppExecutors {
    public static AppExecutors INSTANCE;

    public final LooperHandler mainHandler;

    /**
     * Core and maximum size are equal, so the pool never grows past CPU_COUNT threads and extra
     * tasks wait in the unbounded deque. CPU_COUNT is already set when the static block builds the
     * instance, because its initializer comes first in textual order.
     */
    public final ThreadPoolExecutor executor = new ThreadPoolExecutor(CPU_COUNT, CPU_COUNT, 1, TimeUnit.SECONDS, new LinkedBlockingDeque<Runnable>());
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();

    static {
        AppExecutors appExecutors = new AppExecutors();
        INSTANCE = appExecutors;
    }

    public AppExecutors() {
        Looper mainLooper = Looper.getMainLooper();
        // getClass on a null looper throws NullPointerException, so the handler is never built on
        // null.
        mainLooper.getClass();
        this.mainHandler = new LooperHandler(mainLooper, 0, false);
    }
}
