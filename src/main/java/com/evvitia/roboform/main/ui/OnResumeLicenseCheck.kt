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
    // A fresh holder per check; the SIGN_IN_FAILED branch later shows its message.
    val info = SibErrorInfo()
    // A null result falls through to else, so nothing is shown.
    val licenseInfo: AccountLicenseInfo? = getAccountLicenseInfoHelper().loadLicenseInfo(info).getResult()
    when (licenseInfo?.licenseInfoState) {
        LicenseInfoState.NO_LICENSE_INFO -> {
            // no ops.
        }
        // No license and a finished license share one warning dialog.
        LicenseInfoState.NO_LICENSE,
        LicenseInfoState.FINISHED,
        -> {
            // Switch to Main Dispatcher before work with ui
            withContext(Dispatchers.Main) {
                showLicenseDialogOnResume()
            }
        }
        // Sign-in failure shows a toast instead of the license dialog.
        LicenseInfoState.SIGN_IN_FAILED -> {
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
