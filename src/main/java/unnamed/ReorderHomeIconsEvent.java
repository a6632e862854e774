package unnamed;

/**
 * The tab host asks its screen to open the home icons reorder screen.
 */
public final class ReorderHomeIconsEvent extends DialogEvent {
    public static final ReorderHomeIconsEvent INSTANCE = new ReorderHomeIconsEvent();

    private ReorderHomeIconsEvent() {
    }
}
