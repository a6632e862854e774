package unnamed;

import android.view.MenuItem;

/**
 * Handler for a menu item click; the result tells whether it handled the click.
 */
public interface MenuItemClickListener {
    boolean onMenuItemClick(MenuItem menuItem);
}
