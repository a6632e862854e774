package com.evvitia.roboform.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.evvitia.roboform.R
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity
import unnamed.DialogFactory

/**
 * Asks, with a message dialog, whether to leave while downloads are still running. [show] runs
 * onLeave when the user confirms, and onStay when the dialog is closed any other way.
 */
class DownloadExitConfirmation(private val activity: ProtectedFragmentsActivity) {

    fun show(onLeave: () -> Unit, onStay: () -> Unit) {
        val r = activity.resources
        val dialog = DialogFactory.createMessageDialog(r)
        val params = dialog.params
        params.isCancelable = true
        params.requestKey = "downloadExitConfirmation"
        params.title = r.getString(R.string.confirm_exit_dialog_title)
        params.message = r.getString(R.string.downloads_exit_message)
        params.positiveButtonText = r.getString(R.string.exit_confirm)
        params.negativeButtonText = r.getString(R.string.cancel)
        var left = false
        dialog.onPositiveButtonClick = {
            left = true
            dialog.dismiss()
            onLeave()
        }
        // Any other way out of the dialog (negative button, Back, outside touch) keeps the screen.
        dialog.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                if (!left && !activity.isChangingConfigurations) onStay()
            }
        })
        activity.showDialogFragment(dialog)
    }
}
