package unnamed;

import android.view.MenuItem;

/**
 * Callbacks for an action mode: one when it is created, and one for each item click, which returns
 * a boolean result.
 */
public interface MenuActionListener {
    void onActionModeCreated(hh4 menu);

    boolean onMenuItemClicked(hh4 menu, MenuItem item);
}
