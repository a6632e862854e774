package unnamed

import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evvitia.roboform.R
import com.evvitia.roboform.snackbar.CustomSnackbar
import com.google.android.material.snackbar.Snackbar

/**
 * The snackbar of a finished download: its message and an Open action that runs onOpen. Its tag is
 * the file name, so SnackbarManager keeps one snackbar a file.
 */
class SnackbarItem(
    coordinatorLayout: CoordinatorLayout,
    text: String,
    private val fileName: String,
    private val onOpen: () -> Unit,
) : CustomSnackbar(coordinatorLayout, Snackbar.LENGTH_LONG) {

    override val tag: String
        get() = fileName

    init {
        message = text
        snackbar.setText(text)
        snackbar.setAction(R.string.open) { onOpen() }
    }
}
