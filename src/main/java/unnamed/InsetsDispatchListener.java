/*
 * Sends window insets to every child of the view and reports whether any child consumed them.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.evvitia.roboform.main.ui.MainActivity;

public final class InsetsDispatchListener implements View.OnApplyWindowInsetsListener {
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int noFlags = MainActivity.NO_FLAGS;
        view.getClass();
        windowInsets.getClass();
        // The listener only works on a ViewGroup; on any other view this cast throws
        // ClassCastException.
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        boolean consumed = false;
        // Every child gets the insets, even after an earlier child consumed them.
        for (int i = 0; i < childCount; i++) {
            if (viewGroup.getChildAt(i).dispatchApplyWindowInsets(windowInsets).isConsumed()) {
                consumed = true;
            }
        }
        if (consumed) {
            WindowInsets consumedInsets = aa8.b.g();
            // When aa8.b.g() yields null, the original insets are returned as they are.
            if (consumedInsets != null) {
                return consumedInsets;
            }
        }
        return windowInsets;
    }
}
