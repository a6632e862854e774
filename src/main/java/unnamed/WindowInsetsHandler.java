package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Hands the window insets to every child of the container instead of stopping at the first one
 * that consumes them, so a fragment added after a transaction still fits the status bar. The
 * result is consumed only if at least one child consumed it.
 */
public final class WindowInsetsHandler implements View.OnApplyWindowInsetsListener {

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        if (!(v instanceof ViewGroup)) {
            return v.onApplyWindowInsets(insets);
        }
        ViewGroup viewGroup = (ViewGroup) v;
        boolean consumed = false;
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            WindowInsets childResult = viewGroup.getChildAt(i).dispatchApplyWindowInsets(insets);
            if (childResult.isConsumed()) {
                consumed = true;
            }
        }
        return consumed ? insets.consumeSystemWindowInsets() : insets;
    }
}
