/*
 * ExecutorService backed by a fixed-size thread pool with one thread per processor, whose threads
 * exit after 60 idle seconds. Most methods forward directly to that pool. execute is the
 * exception: when the calling thread holds a Deque in pendingTasks, the task runs on that thread
 * in queue order. Otherwise the task is wrapped in a PriorityRunnable with priority 4 and handed
 * to the pool. close shuts the pool down and blocks until it has terminated.
 */
package unnamed;

import java.util.Collection;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class InlineExecutorService implements ExecutorService, AutoCloseable {
    /**
     * Holds a per-thread Deque of inline tasks; get returns null on any thread that never set one,
     * which sends its tasks to the pool.
     */
    public static final ThreadLocal pendingTasks = new ThreadLocal();
    public final ThreadPoolExecutor executor;

    public InlineExecutorService() {
        super();
        ThreadFactory factory = Executors.defaultThreadFactory();
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // Core and maximum sizes are equal and the queue is unbounded, so extra tasks wait instead
        // of adding threads; on 8 processors at most 8 threads run.
        ThreadPoolExecutor pool = new ThreadPoolExecutor(cpuCount, cpuCount, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue(), new NamedThreadFactory2(factory));

        this.executor = pool;
        // Lets core threads exit after the 60-second keep-alive as well, so an idle service holds
        // no threads.
        this.executor.allowCoreThreadTimeOut(true);
    }

    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.executor.awaitTermination(timeout, unit);
    }

    public final void close() {
        if ((ExecutorService) this != ForkJoinPool.commonPool()) {
            boolean terminated = this.isTerminated();
            if (!terminated) {
                boolean interrupted = false;
                this.shutdown();
                // Keep waiting; the first interrupt forces an immediate shutdown and is restored afterwards
                while (!terminated) {
                    try {
                        // Waits in one-day slices; the loop ends only once the pool reports
                        // termination.
                        terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            this.shutdownNow();
                            interrupted = true;
                        }
                    }
                }

                // Restores the interrupt that was caught above so the caller still sees it.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    public final void execute(Runnable command) {
        Deque pending = (Deque)pendingTasks.get();
        // Only an empty deque or one holding the running task is used inline; a deque with two or
        // more entries sends the task to the pool.
        if (pending != null && pending.size() <= 1) {
            // Run queued tasks inline on the current thread
            pending.add(command);
            // Only the call that found the deque empty drains it; a call made from inside a
            // running task leaves the size at 2 and returns, and the outer loop runs that task
            // right after the current one.
            if (pending.size() <= 1) {
                do {
                    try {
                        command.run();
                    } finally {
                        // Removes the finished head even if run throws, so the deque never keeps a
                        // finished task; the exception then propagates and stops the drain.
                        pending.removeFirst();
                    }
                    command = (Runnable)pending.peekFirst();
                } while (command != null);
            }
        } else {
            PriorityRunnable priorityCommand = new PriorityRunnable(command, 4);
            this.executor.execute(priorityCommand);
        }
    }

    public final List invokeAll(Collection tasks) throws InterruptedException {
        return this.executor.invokeAll(tasks);
    }

    public final List invokeAll(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException {
        return this.executor.invokeAll(tasks, timeout, unit);
    }

    public final Object invokeAny(Collection tasks) throws InterruptedException, ExecutionException {
        return this.executor.invokeAny(tasks);
    }

    public final Object invokeAny(Collection tasks, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.executor.invokeAny(tasks, timeout, unit);
    }

    public final boolean isShutdown() {
        return this.executor.isShutdown();
    }

    public final boolean isTerminated() {
        return this.executor.isTerminated();
    }

    public final void shutdown() {
        this.executor.shutdown();
    }

    public final List shutdownNow() {
        return this.executor.shutdownNow();
    }

    public final Future submit(Runnable task) {
        return this.executor.submit(task);
    }

    public final Future submit(Runnable task, Object result) {
        return this.executor.submit(task, result);
    }

    public final Future submit(Callable task) {
        return this.executor.submit(task);
    }

    public final String toString() {
        return this.executor.toString();
    }
}
