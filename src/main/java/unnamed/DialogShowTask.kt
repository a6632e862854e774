package unnamed

import androidx.fragment.app.DialogFragment
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

/**
 * Shows a dialog from the UI thread; kind 0 (built by id) and 1 (built with arguments) show it
 * alike. The dialog may be of either base (util's or lib_util's BaseDialog).
 */
class DialogShowTask(
    private val activity: ProtectedFragmentsActivity,
    private val dialog: DialogFragment,
    private val kind: Int
) : Runnable {
    override fun run() {
        activity.showDialogInFragmentManager(activity.supportFragmentManager, dialog)
    }
}
