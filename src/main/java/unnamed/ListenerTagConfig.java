package unnamed;

/** The view tag under which data binding keeps a view's bound text watcher. */
public final class ListenerTagConfig {
    public static final int value = ViewIds5.textWatcher;

    private ListenerTagConfig() {
    }
}
