/*
 * After the native library was unloaded, re-initialises the home directory and shows an error
 * dialog if that fails.
 */
package com.evvitia.roboform.uielements

import com.evvitia.lib_util.util.logs.RfLogger

import com.evvitia.roboform.App
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.util.ErrorDialog

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


private suspend fun onAccountConnectedMessageReceived(weakActivity: WeakReference<ProtectedFragmentsActivity>) {
    // There is nothing to redo unless the native side was unloaded.
    if (!RFlib.WasUnloaded()) return
    RfLogger.logWithFlags(12, "ProtectedFragmentsActivity",
            "onAccountConnectedMessageReceived: native was unloaded, re-init HomeDir in background")
    // Without an application context, the function returns silently.
    val context = App.appContext ?: return
    // This runs on the caller's dispatcher; only the dialog switches to main.
    val result: Boolean = HomeDir.init(context)
    if (!result) {
        withContext(Dispatchers.Main) {
            // The weak reference lets the activity be collected meanwhile, so a cleared, finishing
            // or destroyed activity gets no dialog.
            val activity = weakActivity.get() ?: return@withContext
            if (activity.isFinishing || activity.isDestroyed) return@withContext
            val errorDialog = ErrorDialog()
            errorDialog.setMessageAndTitleRes(R.string.error, activity.getString(R.string
                    .fails_to_run_explain), true)
            activity.showDialogFragment(errorDialog)
        }
    }
}
