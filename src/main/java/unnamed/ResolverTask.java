/*
 * Runs a task once and passes its outcome to a CallbackToFutureAdapter completer, unless the
 * shared cancelled flag is already set when run starts. If the flag is set, the completer is left
 * untouched. Both type branches behave exactly the same, so type does not change the outcome.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ResolverTask implements Runnable {
    public final int type;
    public final AtomicBoolean cancelled;
    public final androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer;
    public final Function0 task;

    public ResolverTask(AtomicBoolean cancelled,
            androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer, Function0 task, int type) {
        this.type = type;
        this.cancelled = cancelled;
        this.completer = completer;
        this.task = task;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Function0 task = this.task;
        androidx.concurrent.futures.CallbackToFutureAdapter.Completer completer = this.completer;
        AtomicBoolean cancelled = this.cancelled;
        switch (type) {
            case 0:
                // The flag is checked once, before the task runs; setting it while the task is
                // running stops neither the task nor delivery of its result.
                if (!cancelled.get()) {
                    // The result goes to completer.set. Any Throwable from task, Errors included,
                    // goes to completer.setException instead of escaping run.
                    try {
                        completer.set(task.invoke());
                        return;
                    } catch (Throwable error) {
                        completer.setException(error);
                        return;
                    }
                }
                return;
            default:
                // Identical to case 0 step for step, including the cancellation check and the
                // error path.
                if (!cancelled.get()) {
                    try {
                        completer.set(task.invoke());
                        return;
                    } catch (Throwable error) {
                        completer.setException(error);
                        return;
                    }
                }
                return;
        }
    }
}
