/*
 * Routes a finished task to one stored listener on a given executor. The constructor used fixes
 * kind and which interface the callback holds. dispatch inspects the task's success and canceled
 * state and, when that kind applies and a listener is present, posts a runnable wrapping this
 * dispatcher and the task. In the continuation form the callback is a TaskCallback, and onResult,
 * onError and onCanceled pass outcomes straight to it.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallbackDispatcher implements TaskCompletionListener, SuccessListener, FailureListener, CancelListener {
    // Selects which listener type the callback holds: 0 cancel, 1 complete, 2 failure, 3 success, 4 continuation
    public final int kind;
    public final Executor executor;
    /**
     * Monitor for the listener null checks in dispatch; the continuation constructor stores the
     * continuation here instead of a new object.
     */
    public final Object lock;
    public final Object callback;

    @Override
    public final void dispatch(PendingTask task) {
        switch (this.kind) {
            case 0:
                // Cancel listeners fire only for canceled tasks; the null check is made under
                // lock, and the executor call comes after the lock is released.
                if (((TaskCallback) task).canceled) {
                    synchronized (this.lock) {
                        if (((CancelListener) this.callback) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new ActionRunnable(4, this));
                }
                return;
            case 1:
                synchronized (this.lock) {
                }
                // The complete listener is posted for every outcome, with no status check.
                this.executor.execute(new ArgRunnable(16, this, task, false));
                return;
            case 2:
                // Failure means not successful and not canceled, so a canceled task does not reach
                // the failure listener.
                if (!task.isSuccessful() && !((TaskCallback) task).canceled) {
                    synchronized (this.lock) {
                        if (((FailureListener) this.callback) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskRunnableRoles(19, this, task, false));
                }
                return;
            case 3:
                if (task.isSuccessful()) {
                    synchronized (this.lock) {
                        if (((SuccessListener) this.callback) == null) {
                            return;
                        }
                    }
                    this.executor.execute(new TaskRunnableRoles(23, this, task, false));
                }
                return;
            default:
                // The continuation form is posted for every task, whatever its state.
                TaskRunnableRoles runnable = new TaskRunnableRoles(25, this, task, false);
                this.executor.execute(runnable);
                return;
        }
    }

    /**
     * The cast holds only in the continuation form, where callback is a TaskCallback; this method
     * and the next two forward their outcome to it.
     */
    @Override
    public void onResult(Object result) {
        ((TaskCallback) this.callback).setResult(result);
    }

    @Override
    public void onError(Exception exception) {
        ((TaskCallback) this.callback).setException(exception);
    }

    @Override
    public void onCanceled() {
        ((TaskCallback) this.callback).setCanceled();
    }

    public ExecutorCallbackDispatcher(Executor executor, CancelListener listener) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.callback = listener;
    }

    public ExecutorCallbackDispatcher(Executor executor, CompleteListener listener) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.callback = listener;
    }

    public ExecutorCallbackDispatcher(Executor executor, FailureListener listener) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.callback = listener;
    }

    public ExecutorCallbackDispatcher(Executor executor, SuccessListener listener) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.callback = listener;
    }

    public ExecutorCallbackDispatcher(Executor executor, TaskContinuation continuation, TaskCallback taskCallback) {
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.callback = taskCallback;
    }
}
