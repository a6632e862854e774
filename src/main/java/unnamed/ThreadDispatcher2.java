/*
 * Executor that forwards each task to a backing target fixed at construction: a single-thread
 * executor, a handler on a given looper, a supplied executor service, or a handler on the main
 * looper.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadDispatcher2 implements Executor {
    public static volatile ThreadDispatcher2 INSTANCE;
    public final int type;
    public final Object delegate;

    /**
     * Type 3 gets a handler on the main looper, and execute posts to it. Any other value gets a
     * new single-thread executor, which execute treats as an ExecutorService only for type 0.
     */
    public ThreadDispatcher2(int type) {
        this.type = type;
        switch (type) {
            case 3:
                LooperHandler handler = new LooperHandler(Looper.getMainLooper(), 3, false);
                Looper.getMainLooper();
                delegate = handler;
                break;
            default:
                delegate = Executors.newSingleThreadExecutor(new SingleThreadFactory(0));
                break;
        }
    }

    /**
     * A task sent to the given looper runs on that looper's thread.
     */
    public ThreadDispatcher2(Looper looper) {
        this.type = 1;
        this.delegate = new LooperHandler(looper, 6);
    }

    public ThreadDispatcher2(ExecutorService executorService) {
        this.type = 2;
        this.delegate = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (type) {
            case 0:
                ((ExecutorService) delegate).execute(runnable);
                break;
            case 1:
                ((LooperHandler) delegate).post(runnable);
                break;
            case 2:
                ((Executor) delegate).execute(new PriorityRunnable(runnable, 0));
                break;
            default:
                ((LooperHandler) delegate).post(runnable);
                break;
        }
    }
}
