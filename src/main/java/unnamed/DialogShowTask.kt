package unnamed

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import com.evvitia.roboform.util.BaseDialog

/** Shows a dialog from the UI thread; kind 0 (built by id) and 1 (built with arguments) show it alike. */
class DialogShowTask(
    private val activity: ProtectedFragmentsActivity,
    private val dialog: BaseDialog,
    private val kind: Int
) : Runnable {
    override fun run() {
        activity.showDialogFragment(dialog)
    }
}
