/*
 * Waits for a fixed number of tasks to report success, failure or cancellation, then completes one
 * TaskCallback. Each listener method updates its counter under lock and calls checkCompletion,
 * which acts only once the three counts sum to totalTasks. Failure takes priority over
 * cancellation, and cancellation over success. Only the most recent exception is kept as the
 * cause.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

public final class TaskCompletionAggregator implements ResultCallback13, ListenerBase, SuccessListener {
    public int cancelCount;
    public boolean cancelled;
    public Exception exception;
    public int failureCount;
    public final Object lock = new Object();
    public final TaskCallback taskCompletionSource;
    public final int totalTasks;
    public int successCount;

    public TaskCompletionAggregator(int i, TaskCallback taskCompletionSource) {
        this.totalTasks = i;
        this.taskCompletionSource = taskCompletionSource;
    }

    /**
     * Callers hold lock. The exact equality means reports beyond totalTasks never complete the
     * callback a second time. E.g. with totalTasks 3 and results success, failure, success, the
     * message reads "1 out of 3 underlying tasks failed".
     */
    public final void checkCompletion() {
        int i = this.successCount;
        int i2 = this.failureCount;
        int i3 = i + i2;
        int i4 = this.cancelCount;
        int i5 = i3 + i4;
        int i6 = this.totalTasks;
        if (i5 == i6) {
            if (this.exception != null) {
                TaskCallback taskCompletionSource2 = this.taskCompletionSource;
                int length = String.valueOf(i2).length();
                StringBuilder sb = new StringBuilder(String.valueOf(i6).length() + length + 24 + 8);
                sb.append(i2);
                sb.append(" out of ");
                sb.append(i6);
                sb.append(" underlying tasks failed");
                taskCompletionSource2.setException(new ExecutionException(sb.toString(), this.exception));
            } else if (this.cancelled) {
                this.taskCompletionSource.cancel();
            } else {
                this.taskCompletionSource.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            // Overwrites any earlier exception, so the last failure becomes the cause.
            this.exception = exc;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkCompletion();
        }
    }
}
