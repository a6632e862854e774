/*
 * Runs submitted work on a SerialExecutor built over the given ExecutorService and exposes that
 * same executor as a coroutine dispatcher. It also keeps a main-looper Handler and a
 * SwitchExecutor bound to this object.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;

public final class MainThreadExecutor2 {
    public final SerialExecutor executor;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final SwitchExecutor mainHandlerRunnable = new SwitchExecutor(1, this);
    public final CoroutineDispatcherBase dispatcher;

    public MainThreadExecutor2(ExecutorService executorService) {
        this.executor = new SerialExecutor(0, executorService);
        this.dispatcher = DispatcherFactory.fromExecutor(this.executor);
    }

    public final void execute(Runnable command) {
        this.executor.execute(command);
    }
}
