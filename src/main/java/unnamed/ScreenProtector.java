package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Blocks screenshots and screen recording of a window (FLAG_SECURE) while the user has not
 * allowed them, and lifts the block again once they are allowed.
 */
public final class ScreenProtector {

    private ScreenProtector() {
    }

    public static void applyProtection(Window window, boolean secure, boolean clearWhenAllowed) {
        if (window == null) {
            return;
        }
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else if (clearWhenAllowed) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
