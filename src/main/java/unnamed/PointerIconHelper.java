package unnamed;

import android.view.PointerIcon;
import android.view.View;

/**
 * Utilities for helping with pointer icons
 */
public abstract
class PointerIconHelper {

    /**
     * View.setPointerIcon exists from API level 24, so this must not run on older platforms.
     */
    public static void setPointerIcon(View forView, PointerIcon pointerIcon)
    {
        forView.setPointerIcon(pointerIcon);
    }


}
