/*
 * An Executor that hands tasks to a delegate one at a time in submission order. It queues them in
 * tasks and tracks the one handed over in active. execute wraps each command and starts it
 * straight away only when nothing is active. scheduleNext polls the next wrapper and passes it to
 * the delegate, leaving active null once the queue is empty so the next execute starts at once.
 * Mode 0 and every other mode differ only in null checks, locking in scheduleNext, queue calls and
 * the wrapper class used.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public Runnable active;
    public final int mode;
    public final Executor delegate;
    public final ArrayDeque tasks;
    public final Object lock;

    public SerialExecutor(int mode, Executor delegate) {
        this.mode = mode;
        switch (mode) {
            case 1:
                // Only mode 1 rejects a null delegate here; other modes store it unchecked.
                delegate.getClass();
                this.delegate = delegate;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
            default:
                this.delegate = delegate;
                this.tasks = new ArrayDeque();
                this.lock = new Object();
                break;
        }
    }

    public final void scheduleNext() {
        switch (mode) {
            case 0:
                // Takes no lock of its own, so it depends on the caller holding lock, as execute
                // does.
                Runnable next = (Runnable) tasks.poll();
                active = next;
                if (next != null) {
                    delegate.execute(next);
                }
                break;
            default:
                synchronized (lock) {
                    Object polled = this.tasks.poll();
                    this.active = (Runnable) polled;
                    if (polled != null) {
                        this.delegate.execute((Runnable) polled);
                    }
                }
                break;
        }
    }

    @Override
    public final void execute(Runnable command) {
        switch (mode) {
            case 0:
                synchronized (lock) {
                    tasks.add(new SwitchRunnable(7, this, command));
                    if (active == null) {
                        scheduleNext();
                    }
                }
                break;
            default:
                // Non-zero modes reject a null command before queueing; mode 0 wraps it unchecked.
                command.getClass();
                synchronized (this.lock) {
                    this.tasks.offer(new RunnableTask2(11, command, this));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                break;
        }
    }
}
