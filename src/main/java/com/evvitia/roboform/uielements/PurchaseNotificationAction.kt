/*
 * Refreshes license info when a purchase notification arrives, returning whatever the refresh
 * returns.
 */
package com.evvitia.roboform.uielements

import com.evvitia.lib_util.SibErrorInfo

internal fun onPurchaseNotificationReceive(protectedFragmentsActivity: ProtectedFragmentsActivity) =
    protectedFragmentsActivity.accountLicenseInfoHelper.updateLicenseInfo(SibErrorInfo())
