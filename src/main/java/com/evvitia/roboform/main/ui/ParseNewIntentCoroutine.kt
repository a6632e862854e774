package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.LicenseInfoState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ParseNewIntentCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        val errorInfo = SibErrorInfo()
        // A null result leaves the state null, which falls through to the empty branch.
        // The update publishes to the helper's LiveData, so it runs on the main thread.
        val licenseInfo = withContext(Dispatchers.Main) {
            activity.accountLicenseInfoHelper.updateLicenseInfo(errorInfo)
        }.value as AccountLicenseInfo?
        val licenseInfoState = licenseInfo?.licenseInfoState


        // The branches' UI calls run on the main thread. Any other state does nothing.
        when (licenseInfoState) {
            LicenseInfoState.OK -> {
                withContext(Dispatchers.Main) {
                    ParseNewIntentBranchOne(activity).run()
                }
            }
            LicenseInfoState.NO_INFO -> {
                withContext(Dispatchers.Main) {
                    ParseNewIntentBranchTwo(activity).run()
                }
            }
            LicenseInfoState.ERROR -> {
                withContext(Dispatchers.Main) {
                    ParseNewIntentBranchThree(activity, errorInfo).run()
                }
            }
            else -> {
            }
        }

    }
}
