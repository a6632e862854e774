package unnamed;

/**
 * Posted instead of the requested screen when the account's licence is restricted.
 */
public final class RestrictedEvent extends DialogEvent {
    public static final RestrictedEvent INSTANCE = new RestrictedEvent();

    private RestrictedEvent() {
    }
}
