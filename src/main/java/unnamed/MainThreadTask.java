/*
 * Holds the lifecycle state of one background task, a volatile status starting at PENDING plus two
 * atomic flags, and delivers its result to the main thread. The constructor wraps this object in a
 * CallableAdapter and a WorkerFuture; postResult sends the result to a Handler on the main looper,
 * and run forwards to the host's runTask.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import androidx.loader.content.ModernAsyncTask$Status;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadTask implements Runnable {
    public static Handler mainHandler;
    public final TaskHost host;
    public volatile ModernAsyncTask$Status status;
    public final AtomicBoolean taskInvoked;
    public final AtomicBoolean taskCancelled;
    public final WorkerFuture worker;

    public MainThreadTask(TaskHost host) {
        this.host = host;
        this.status = ModernAsyncTask$Status.PENDING;
        this.taskInvoked = new AtomicBoolean();
        this.taskCancelled = new AtomicBoolean();
        CallableAdapter callable = new CallableAdapter(1, this);
        this.worker = new WorkerFuture(this, callable);
    }

    public final void postResult(Object result) {
        Handler handler;
        // The main-thread handler is created lazily and shared by all tasks.
        synchronized (MainThreadTask.class) {
            // Checking and creating inside the class lock means concurrent first calls still build
            // exactly one Handler; reading it inside the lock also guarantees each caller sees the
            // finished object.
            if (MainThreadTask.mainHandler == null) {
                MainThreadTask.mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = MainThreadTask.mainHandler;
        }
        // DispatchRunnable receives code 5, this task, the result and false; post returns at once,
        // so the result is handled later on the main thread.
        handler.post(new DispatchRunnable(5, this, result, false));
    }

    @Override
    public final void run() {
        host.runTask();
    }
}
