package unnamed;

import android.annotation.SuppressLint;
import android.view.Menu;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Menu set-up shared by toolbars that inflate their own menus: overflow items show their icons,
 * as the tab fragments' menu provider does.
 */
public final class MenuHelper {
    private MenuHelper() {
    }

    @SuppressLint("RestrictedApi")
    public static void prepareMenu(Menu menu) {
        if (menu instanceof MenuBuilder) {
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        }
    }
}
