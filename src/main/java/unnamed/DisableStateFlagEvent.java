package unnamed;

/**
 * The tab host asks its screen to clear the activity's state flag.
 */
public final class DisableStateFlagEvent extends DialogEvent {
    public static final DisableStateFlagEvent INSTANCE = new DisableStateFlagEvent();

    private DisableStateFlagEvent() {
    }
}
