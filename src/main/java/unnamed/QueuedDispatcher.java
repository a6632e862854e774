/*
 * Runs blocks through the immediate main dispatcher, except when that dispatcher would run them in
 * place while the task queue is paused and unfinished. In that case the block is queued instead.
 * isDispatchNeeded returns true when the immediate dispatcher needs a dispatch or the queue is
 * paused and unfinished.
 */
package unnamed;

import java.util.ArrayDeque;

public final class QueuedDispatcher extends CoroutineDispatcher {
    public final TaskQueue queue = new TaskQueue(0);

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        TaskQueue queue = this.queue;
        SchedulerDispatcher defaultDispatcher = DispatchersHolder.defaultDispatcher;
        MainDispatcher immediate = MainDispatcherHolder.dispatcher.immediate;
        // Hold the block while the queue is paused; otherwise hand it to the main dispatcher.
        if (!immediate.isDispatchNeeded(coroutineContext) && !queue.finished && queue.paused) {
            if (((ArrayDeque) queue.runnables).offer(runnable)) {
                queue.drain();
                return;
            }
            StateChecks.fail("cannot enqueue any more runnables");
            return;
        }
        // The block is wrapped together with the queue before it is handed on.
        immediate.dispatch(coroutineContext, new IndexedRunnable(28, queue, runnable));
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext coroutineContext) {
        SchedulerDispatcher defaultDispatcher = DispatchersHolder.defaultDispatcher;
        if (MainDispatcherHolder.dispatcher.immediate.isDispatchNeeded(coroutineContext)) {
            return true;
        }
        TaskQueue queue = this.queue;
        // Equivalent to paused and not finished: paused true with finished false gives true.
        return !(queue.finished || !queue.paused);
    }
}
