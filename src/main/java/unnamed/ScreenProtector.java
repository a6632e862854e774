package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps a window out of screenshots and screen recording (FLAG_SECURE) while screenshots are not
 * allowed.
 */
public final class ScreenProtector {
    private ScreenProtector() {
    }

    /**
     * secure: set FLAG_SECURE on the window; otherwise, when clear is true, the flag is taken off.
     * A null window is left alone.
     */
    public static void setProtection(Window window, boolean secure, boolean clear) {
        if (window == null) {
            return;
        }
        if (secure) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } else if (clear) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
