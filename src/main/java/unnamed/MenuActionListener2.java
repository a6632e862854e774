/*
 * Callback pair for menu item updates and menu item clicks.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuActionListener2 {
    void onItemUpdated(hh4 menuBuilder, qh4 menuItemImpl);

    void onMenuItemClick(hh4 menuBuilder, MenuItem menuItem);
}
