/*
 * Bridges task listener events to a TaskCallback. On completion, a runnable built from this
 * instance and the task is handed to the executor; kind 0 uses TaskRunnableRoles and any other
 * kind uses SwitchRunnable. Success, failure and cancellation go to result directly on the calling
 * thread.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ExecutorCallbacks implements CompletionListener, CanceledListener, FailureListener, SuccessListener {
    public final int kind;
    public final Executor executor;
    /**
     * Not read in this class; the runnables receive this instance along with the task.
     */
    public final TaskContinuation callback;
    public final TaskCallback result;

    public ExecutorCallbacks(Executor executor, TaskContinuation taskContinuation, TaskCallback taskCallback, int i) {
        this.kind = i;
        this.executor = executor;
        this.callback = taskContinuation;
        this.result = taskCallback;
    }

    @Override // unnamed.CompletionListener
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                this.executor.execute(new TaskRunnableRoles(14, this, task, false));
                return;
            default:
                this.executor.execute(new SwitchRunnable(15, this, task, false));
                return;
        }
    }

    @Override // unnamed.SuccessListener
    public void onSuccess(Object obj) {
        this.result.setResult(obj);
    }

    @Override // unnamed.FailureListener
    public void onFailure(Exception exc) {
        this.result.setException(exc);
    }

    @Override // unnamed.CanceledListener
    public void onCanceled() {
        this.result.setCanceled();
    }
}
