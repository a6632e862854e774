/*
 * Immutable pair of a cancelled flag and an optional cause. The two shared constants are built
 * when the class loads, or left null when m2.Y is true.
 */
package unnamed;

public final class TaskResult {



    public final boolean cancelled;
    public final Throwable cause;

    
    /**
     * OK, not cancelled value
     */
    public static TaskResult NOT_CANCELLED;
     /**
     * Cancel value
     */
    public static TaskResult CANCELLED;

    static {
        if (m2.Y) {
            NOT_CANCELLED = null;
            CANCELLED = null;
        } else {
            NOT_CANCELLED = new TaskResult(null, false);
            CANCELLED = new TaskResult(null, true);
        }
    }

    public TaskResult(Throwable cause, boolean cancelled) {
        this.cancelled = cancelled;
        this.cause = cause;
    }
}
