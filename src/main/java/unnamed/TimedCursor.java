/*
 * Contract exposing a current value, an end time, a timeline, lookups by a long position and a
 * finished flag.
 */
package unnamed;

public interface TimedCursor {
    Object getCurrent();

    long getEndTime();

    ResultValue getItemAt(long j);

    IntRangePair getTimeline();

    Object getValueAt(long j);

    /**
     * Inclusive: j equal to getEndTime counts as reached.
     */
    default boolean isReachedAt(long j) {
        if (j >= getEndTime()) {
            return true;
        }
        return false;
    }

    boolean isFinished();
}
