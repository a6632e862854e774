package unnamed;

/**
 * A tab host's work has started: its screen shows the activity's busy state (stateFlag true)
 * until the work reports back. One instance serves all.
 */
public final class LoadingEvent extends DialogEvent {
    public static final LoadingEvent INSTANCE = new LoadingEvent();

    private LoadingEvent() {
    }

    @Override
    public final String toString() {
        return "Loading";
    }
}
