/*
 * Runs a task body behind a TaskTracker guard: execute() runs only while the tracker is not
 * disabled. A disabled tracker and an exception from execute() both end in onAborted(), and an
 * exception is reported to the tracker first.
 */
package unnamed;

import android.os.SystemClock;

import java.util.Objects;

public abstract class GuardedTask implements Runnable {
    public final TaskTracker tracker;
    public final boolean notifyOnError;
    /**
     * Both timestamps are taken when the task is constructed, not when it runs.
     */
    public final long createdTimeMillis = System.currentTimeMillis();
    public final long createdElapsedMillis = SystemClock.elapsedRealtime();

    public abstract void execute();

    public void onAborted() {
    }

    public GuardedTask(TaskTracker tracker, boolean notifyOnError) {
        this.tracker = Objects.requireNonNull(tracker);
        this.notifyOnError = notifyOnError;
    }

    @Override
    public final void run() {
        if (tracker.disabled) {
            onAborted();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            tracker.reportError(e, false, notifyOnError);
            onAborted();
        }
    }
}
