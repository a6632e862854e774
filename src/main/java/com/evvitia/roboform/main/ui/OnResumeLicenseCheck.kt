package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.LicenseInfoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Checks the license state on resume and shows appropriate dialogs.
 *
 * Switches to main dispatcher for UI work internally.
 */
internal suspend fun MainActivity.checkLicenseOnResume() {
    // A fresh holder per check; the ERROR branch later shows its message.
    val info = SibErrorInfo()
    // A null result falls through to else, so nothing is shown.
    // The update publishes to the helper's LiveData, so it runs on the main thread.
    val licenseInfo: AccountLicenseInfo? =
        withContext(Dispatchers.Main) { accountLicenseInfoHelper.updateLicenseInfo(info) }.value as AccountLicenseInfo?
    when (licenseInfo?.licenseInfoState) {
        LicenseInfoState.NO_INFO -> {
            // no ops.
        }
        // An enforced (expired) license and a blocked client share one warning dialog.
        LicenseInfoState.LICENSE_ENFORCE,
        LicenseInfoState.BLOCK_ACCESS,
        -> {
            // Switch to Main Dispatcher before work with ui
            withContext(Dispatchers.Main) {
                showLicenseDialogOnResume()
            }
        }
        // A failed check shows a toast instead of the license dialog.
        LicenseInfoState.ERROR -> {
            // Switch to Main Dispatcher before work with ui
            withContext(Dispatchers.Main) {
                showSibErrorOnResume(info)
            }
        }
        else -> {
            // no ops.
        }
    }
}
