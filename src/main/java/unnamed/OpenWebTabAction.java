package unnamed;

/**
 * A tab asks its host to open the web tab.
 */
public final class OpenWebTabAction extends UiEvent {
    public static final OpenWebTabAction INSTANCE = new OpenWebTabAction();

    private OpenWebTabAction() {
    }
}
