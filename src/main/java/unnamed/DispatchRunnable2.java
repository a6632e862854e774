/*
 * When run, wraps task and callback in a DispatchTask and hands it to the queue's executor, so the
 * work runs there, not on the caller's thread. type picks the mode given to DispatchTask: 0 passes
 * 0, 1 passes 2, and any other value passes 1.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final TaggedHolder callback;
    public final Runnable task;
    public final DispatchQueue queue;

    public DispatchRunnable2(DispatchQueue dispatchQueue, Runnable runnable, TaggedHolder taggedHolder, int i) {
        this.type = i;
        this.queue = dispatchQueue;
        this.task = runnable;
        this.callback = taggedHolder;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                this.queue.executor.execute(new DispatchTask(this.task, this.callback, 0));
                return;
            case 1:
                this.queue.executor.execute(new DispatchTask(this.task, this.callback, 2));
                return;
            default:
                this.queue.executor.execute(new DispatchTask(this.task, this.callback, 1));
                return;
        }
    }
}
