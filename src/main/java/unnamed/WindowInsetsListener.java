/*
 * Bridges the platform insets callback to a listener that works on InsetsSnapshot values. Below
 * API 30, the raw insets are first forwarded to animation callbacks; a snapshot equal to the last
 * one is just delegated. A new snapshot is stored, delegated and followed by requestApplyInsets.
 * From API 30, every call stores and delegates only.
 */
package unnamed;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import java.util.WeakHashMap;

public final class WindowInsetsListener implements View.OnApplyWindowInsetsListener {
    public final View view;
    public final WindowInsetsListener2 listener;
    /**
     * The last snapshot delegated; used only below API 30 to detect repeated insets.
     */
    public InsetsSnapshot lastInsets;

    public WindowInsetsListener(View view, WindowInsetsListener2 listener) {
        this.view = view;
        this.listener = listener;
        this.lastInsets = null;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        InsetsSnapshot compat = InsetsSnapshot.wrap(v, insets);
        int sdk = Build.VERSION.SDK_INT;
        WindowInsetsListener2 listener = this.listener;
        if (sdk < 30) {
            InsetsAnimationHelper.dispatchToCallbacks(insets, this.view);
            if (compat.equals(this.lastInsets)) {
                return listener.onApplyWindowInsets(v, compat).toWindowInsets();
            }
        }
        this.lastInsets = compat;
        InsetsSnapshot result = listener.onApplyWindowInsets(v, compat);
        if (sdk >= 30) {
            return result.toWindowInsets();
        }
        WeakHashMap tags = ViewHelper.animatorMap;
        // Below API 30, changed insets trigger another apply pass on the view.
        v.requestApplyInsets();
        return result.toWindowInsets();
    }
}
