package unnamed;

/**
 * The tab host asks its screen to unlock the app.
 */
public final class RequestUnlockEvent extends DialogEvent {
    public static final RequestUnlockEvent INSTANCE = new RequestUnlockEvent();

    private RequestUnlockEvent() {
    }
}
