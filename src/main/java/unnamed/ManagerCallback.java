package unnamed;

/**
 * Follow-ups of TabHostFragmentManager's fragment transactions, run on commit or shortly after.
 * Kind 2 (after the tab bitmaps are captured) shows the tab selector; the other kinds (a fragment
 * added, shown, opened, reshown or removed) hand the window insets to the new fragments again.
 */
public final class ManagerCallback implements Runnable {
    public final TabHostFragmentManager manager;
    public final int kind;

    public ManagerCallback(TabHostFragmentManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            manager.showTabSelector(false);
        } else {
            manager.resetWindowInsetsListener();
        }
    }
}
