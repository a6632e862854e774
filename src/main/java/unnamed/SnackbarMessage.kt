package unnamed

import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * A message shown in a snackbar over the given view. The action runs from the action button when
 * actionText is given, else from a tap on the message; either way the snackbar then closes.
 */
class SnackbarMessage(
    private val view: View,
    private val text: String,
    private val actionText: String?,
    private val action: () -> Unit
) {
    private var snackbar: Snackbar? = null

    fun show() {
        val bar = Snackbar.make(view, text, Snackbar.LENGTH_LONG)
        if (actionText != null) {
            bar.setAction(actionText) { action() }
        } else {
            bar.view.setOnClickListener {
                bar.dismiss()
                action()
            }
        }
        snackbar = bar
        bar.show()
    }

    fun dismiss() {
        snackbar?.dismiss()
        snackbar = null
    }
}
