/*
 * Runs tasks in one of two modes chosen by the constructor. In mode 0, tasks queue in an
 * ArrayDeque under a lock and go one at a time to a DispatchExecutor, each wrapped in a
 * DispatchRunnable4 holding this executor. In mode 1, tasks go straight to a wrapped Executor, and
 * a rejection is reported before being rethrown. The fields change type with the mode, so every
 * access casts.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor3 implements Executor {
    public final int variant;
    public final Object lock;
    public final Object tasks;
    public final Object delegate;
    public Object active;

    public SerialExecutor3(Executor executor, ReedSolomonDecoder reedSolomonDecoder, VariantHolder blinkDelegate, ErrorCallback errorCallback) {
        this.variant = 1;
        super();
        this.lock = executor;
        this.tasks = reedSolomonDecoder;
        this.delegate = blinkDelegate;
        this.active = errorCallback;
    }

    public SerialExecutor3(DispatchExecutor dispatcher) {
        this.variant = 0;
        super();
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.delegate = dispatcher;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.variant) {
            case 0: {
                synchronized (this.lock) {
                    ((ArrayDeque) this.tasks).add(new DispatchRunnable4(4, this, runnable));
                    // Dispatch starts only when nothing is active; otherwise the new task waits in
                    // the queue for a later scheduleNext.
                    if (((Runnable) this.active) == null) {
                        scheduleNext();
                    }
                }
                return;
            }
            default: {
                Executor executor = (Executor) this.lock;
                try {
                    executor.execute(runnable);
                } catch (RuntimeException e) {
                    // If the decoder's TaskCallback reports available, the VariantHolder's pending
                    // state is cleared; otherwise the ErrorCallback receives the exception, and
                    // the caller sees it either way.
                    if (((TaskCallback) ((ReedSolomonDecoder) this.tasks).state).isAvailable()) {
                        ((VariantHolder) this.delegate).clearPending();
                    } else {
                        ((ErrorCallback) this.active).onError(e);
                    }
                    throw e;
                }
            }
        }
    }

    /**
     * Polls the next task under the lock and records it as active; an empty queue leaves active
     * null, which lets the next execute restart dispatch.
     */
    public void scheduleNext() {
        synchronized (this.lock) {
            Runnable runnable = (Runnable) ((ArrayDeque) this.tasks).poll();
            this.active = runnable;
            if (runnable != null) {
                DispatchExecutor dispatcher = (DispatchExecutor) this.delegate;
                dispatcher.getClass();
                dispatcher.execute(runnable);
            }
        }
    }
}
