/*
 * Holds the shared logging tag that WorkManagerLogger.createTag builds for constraint tracking.
 */
package unnamed;

public abstract class ConstraintTrackerLog {
    public static final String TAG = WorkManagerLogger.createTag("ConstraintTracker");
}
