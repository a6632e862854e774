/*
 * Gives access to the Android clipboard by looking up the clipboard system service from the
 * context once and casting it.
 */
package unnamed;

import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardService implements ClipboardAccess {

    public final ClipboardManager clipboardManager;

    public ClipboardService(Context context) {
        Object service = context.getSystemService("clipboard");
        service.getClass();
        this.clipboardManager = (ClipboardManager) service;
    }
}
