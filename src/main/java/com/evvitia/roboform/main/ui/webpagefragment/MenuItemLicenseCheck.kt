/*
 * Refreshes license info, then passes its state to handleLicenseState on the main dispatcher,
 * because that function shows dialogs and toasts; null info yields a null state.
 */
package com.evvitia.roboform.main.ui.webpagefragment

import com.evvitia.lib_util.SibErrorInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext


internal suspend fun WebPageFragment.checkMenuItemLicense(activity: androidx.fragment.app.FragmentActivity,
    errorInfo: SibErrorInfo) {
    val licenseInfo = accountLicenseInfoHelper.updateLicenseInfo(errorInfo).value
    val licenseState = licenseInfo?.licenseInfoState

    withContext(Dispatchers.Main) {
        handleLicenseState(licenseState, activity, errorInfo)
    }
}
