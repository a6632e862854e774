package com.evvitia.roboform.rasp

import android.content.Intent
import android.net.Uri
import android.os.Process
import android.provider.Settings
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.main.ui.LockModel
import kotlinx.coroutines.delay
import unnamed.HashUtils

/**
 * What follows the security dialog once it is dismissed (RaspStateCallback launches it on the app
 * scope's main dispatcher): after the dismiss animation, a rooted device loses its data and the
 * app restarts, a repacked app sends the user to reinstall and exits, a tampered one exits, and an
 * unsafe network is remembered as dismissed ("don't show again" for that message). The status is
 * acted on once.
 */
internal suspend fun RaspInteractor.onSecurityDialogDismissed() {
    // Waits one medium animation length so the dismiss animation finishes before acting.
    delay(activity.resources.getInteger(android.R.integer.config_mediumAnimTime).toLong())
    dialog = null
    val status = securityViewModel.shownStatus
    try {
        when (status?.type) {
            RaspManager.Type.ROOTED -> removeDataAndExit()
            RaspManager.Type.REPACK -> reinstallAndExit()
            RaspManager.Type.TAMPERED -> exitApp()
            RaspManager.Type.NETWORK_UNSAFE -> {
                // The key is the one showSecurityDialog checks: the hash of the message.
                val messageHash = status.message?.let { HashUtils.sha256Hex(it) }
                if (!messageHash.isNullOrEmpty()) {
                    setupPreferences?.edit()?.putBoolean("dontShowAgainForNetwork-$messageHash", true)?.apply()
                }
            }
            else -> {}
        }
    } finally {
        // Cleared after every branch, so the stored status is not acted on twice.
        securityViewModel.shownStatus = null
    }
}

private suspend fun RaspInteractor.removeDataAndExit() {
    // Without an app context, no data is removed and the app does not exit.
    val context = App.appContext ?: return
    LockModel.removeAllData(context)
        .onSuccess {
            LockModel.restartApp()
        }.onFailure {
            RfLogger.logError("RASPInteractor", "RASPInteractor:: remove data error:$it ", it)
            // On failure, only the activity is finished and the process keeps running.
            activity.finish()
        }
}

private suspend fun RaspInteractor.reinstallAndExit() {
    try {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:com.evvitia.roboform")
        activity.startActivity(intent)
    } catch (th: Throwable) {
        activity.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
    }
    exitApp()
}

private suspend fun RaspInteractor.exitApp() {
    AppCompanion.sendFinishAction(activity)
    delay(250)
    Process.killProcess(Process.myPid())
}
