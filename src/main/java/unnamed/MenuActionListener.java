/*
 * Callbacks for when an action mode's MenuBuilder is created and when one of its items is clicked.
 */
package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

import android.view.MenuItem;

public interface MenuActionListener {
    void onActionModeCreated(MenuBuilder menu);

    boolean onMenuItemClicked(MenuBuilder menu, MenuItem item);
}
