package unnamed

import android.view.Window
import android.view.WindowManager

/** Window set-up for the alert dialogs a web page raises (alert, confirm, prompt). */
object DialogWindowHelper {
    /**
     * Lets the dialog take focus and the keyboard (a prompt's text field needs it) and keeps it
     * above the keyboard.
     */
    @JvmStatic
    fun fixWindow(window: Window?) {
        window ?: return
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
