package unnamed;

/**
 * Holds the callbacks of a wear listener service that incoming wearable events go to.
 */
public final class ListenerDispatcher {
    public final ListenerCallbacks callbacks;

    public ListenerDispatcher(ListenerCallbacks callbacks) {
        this.callbacks = callbacks;
    }
}
