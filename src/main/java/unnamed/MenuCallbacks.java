package unnamed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

/**
 * The app's menu providers (androidx MenuProvider, so activities and fragments can add them).
 */
public interface MenuCallbacks extends androidx.core.view.MenuProvider {
    void onCreateMenu(Menu menu, MenuInflater menuInflater);

    /**
     * Default no-ops, so implementers need only create the menu and handle selection.
     */
    default void onMenuClosed(Menu menu) {}

    default void onPrepareMenu(Menu menu) {}

    boolean onMenuItemSelected(MenuItem menuItem);
}
