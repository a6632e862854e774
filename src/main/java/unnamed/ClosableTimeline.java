/*
 * A timeline source whose isClosed defaults to false.
 */
package unnamed;

public interface ClosableTimeline extends TimelineSource {
    @Override
    default boolean isClosed() {
        return false;
    }
}
