/*
 * Gesture state holding the latest event, compared and hashed by that event alone, with a fixed
 * direction of -1 reported in toString.
 */
package unnamed;

public final class InProgressState extends GestureProgressState {
    public final GestureEvent latestEvent;

    public InProgressState(GestureEvent latestEvent) {
        super();
        // getClass() throws on a null event, so latestEvent is never null.
        latestEvent.getClass();
        this.latestEvent = latestEvent;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (other != null) {
                Class otherClass = other.getClass();
                if (InProgressState.class == otherClass) {
                    InProgressState state = (InProgressState) other;
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.latestEvent, state.latestEvent)) {
                        return true;
                    }
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Event hash minus 31, consistent with equals comparing only the event.
        return this.latestEvent.hashCode() - 31;
    }

    @Override
    public final String toString() {
        return "InProgress(latestEvent=" + this.latestEvent + ", direction=-1)";
    }
}
