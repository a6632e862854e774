package unnamed;

import android.view.View;

/**
 * Small view helpers shared by fragments and dialogs.
 */
public final class ViewUtil {
    private ViewUtil() {
    }

    /** Shows the view when visible is true, otherwise removes it from layout (GONE). */
    public static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
