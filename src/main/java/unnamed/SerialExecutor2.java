package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Runs tasks on an {@link ExecutorService}; tasks passed to {@link #enqueue} are chained
 * after the previously enqueued task.
 */
public final class SerialExecutor2 implements Executor {
    public final Object lock = new Object();
    public final ExecutorService executor;

    // The chain of enqueued tasks; synchronize on {@code lock} above before accessing this field.
    public TaskCallback tail =  BubbleTaskMatcher.forResult(null);

    public SerialExecutor2(ExecutorService executor) {
        this.executor = executor;
    }

    public TaskCallback enqueue(final Runnable r) {
        synchronized (lock) {
            // The task is chained after the current tail and becomes the new tail under the lock,
            // so two concurrent calls cannot both chain after the same task.
            return tail = tail.then(executor, new TaskLambda(23, r));
        }
    }

    /**
     * Runs straight on the executor, outside the chain, so it is not ordered against enqueued
     * tasks.
     */
    @Override
    public void execute(Runnable command) {

        executor.execute(command);
    }
}
