package unnamed;

/**
 * The tab host has nothing for its screen to do.
 */
public final class NoOpEvent extends DialogEvent {
    public static final NoOpEvent INSTANCE = new NoOpEvent();

    private NoOpEvent() {
    }
}
