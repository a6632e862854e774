/*
 * Chooses where a task runs by mode. Mode 0 passes it to AndroidDns.c, mode 1 hands it to the
 * executor held by the ExecutorProvider instance, and any other mode runs it at once on the
 * calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;

import okhttp3.android.AndroidDns;

public final class TaskExecutor implements Executor {

    public final int mode;

    public TaskExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {

        switch (mode) {
            case 0:
                AndroidDns.c(runnable);
                break;
            case 1:
                ExecutorProvider.getInstance().delegate.executor.execute(runnable);
                break;
            default:
                runnable.run();
                return;
        }
    }
}
