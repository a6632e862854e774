package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Tints the icons of a freshly inflated options menu with the theme's control colour, so items
 * shown with their icons in the overflow (setOptionalIconsVisible) match the toolbar's. A menu
 * that is not a MenuBuilder carries no context and is left as it is.
 */
public final class MenuTinter {
    private MenuTinter() {
    }

    public static void apply(Menu menu) {
        if (!(menu instanceof MenuBuilder)) {
            return;
        }
        Context context = ((MenuBuilder) menu).getContext();
        int color = com.evvitia.roboform.util.ContextExtensionsKt.getThemeColor(context,
                androidx.appcompat.R.attr.colorControlNormal, Color.BLACK);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Drawable icon = item.getIcon();
            if (icon != null) {
                // mutate() keeps the tint off other drawables that share the constant state.
                icon = icon.mutate();
                icon.setTint(color);
                item.setIcon(icon);
            }
        }
    }
}
