package unnamed;

/**
 * A tab asks its host to refresh its screen.
 */
public final class ShowRefreshAction extends UiEvent {
    public static final ShowRefreshAction INSTANCE = new ShowRefreshAction();

    private ShowRefreshAction() {
    }
}
