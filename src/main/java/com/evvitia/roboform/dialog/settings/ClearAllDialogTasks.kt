package com.evvitia.roboform.dialog.settings

import android.content.Context
import android.widget.Toast
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.main.ui.LockModel
import kotlinx.coroutines.CoroutineScope
import unnamed.AppComponents2
import unnamed.StringResourceIds2

/**
 * The coroutine bodies ClearAllDialog launches (the dialog passed in).
 */
object ClearAllDialogTasks {

    /**
     * The message and buttons: changing the account (updateAccount 1) names the account whose data
     * goes; otherwise the log-out confirmation.
     */
    @JvmStatic
    fun showMessage(dialog: ClearAllDialog): suspend CoroutineScope.() -> Unit = {
        if (dialog.updateAccount == 1) {
            dialog.binding.messageTextView.text = dialog.context?.getString(
                StringResourceIds2.cm_Iphone_Prefs_ChangeAccountTip2,
                RFlib.getRFOAccountEmail(SibErrorInfo())
            )
            dialog.setTitle(StringResourceIds2.clear_all_dialog_title)
            dialog.setPositiveButton(StringResourceIds2.yes)
            dialog.setNegativeButton(StringResourceIds2.no)
        } else {
            dialog.binding.messageTextView.text =
                dialog.context?.getString(StringResourceIds2.cm_Options_Account_LogOut_Confirmation_Text)
            dialog.setPositiveButton(StringResourceIds2.cm_Options_Account_LogOut_ConfirmationLogOut_Button)
            dialog.setNegativeButton(StringResourceIds2.cancel)
        }
    }

    /**
     * Closes the open tabs (as HomeDir.logoutUser), removes all data and restarts the app. On
     * failure the progress goes, the error is toasted (context taken before the launch, so it
     * outlives the dialog) and the dialog closes.
     */
    @JvmStatic
    fun removeAllData(dialog: ClearAllDialog, context: Context): suspend CoroutineScope.() -> Unit = {
        AppComponents2.getComponent().tabControlProvider.get().closeAllTabs()
        LockModel.removeAllData(context)
            .onSuccess {
                // On success the app restarts, so the dialog is not dismissed here.
                LockModel.restartApp()
            }
            .onFailure {
                dialog.setProgressVisible(false)
                Toast.makeText(context, it.message ?: "removed data error", Toast.LENGTH_LONG).show()
                dialog.dismiss()
            }
    }
}
