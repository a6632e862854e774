/*
 * Requests a license-info refresh, then observes the returned result on the main dispatcher, with
 * the activity as lifecycle owner.
 */
package com.evvitia.roboform.uielements

import com.evvitia.lib_util.SibErrorInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun ProtectedFragmentsActivity.setupBreachMonitoring() {
    val licenseWrapper = accountLicenseInfoHelper.updateLicenseInfo(SibErrorInfo())
    withContext(Dispatchers.Main) {
        licenseWrapper.observe(this@setupBreachMonitoring, { licensePlan ->
        })
    }
}
