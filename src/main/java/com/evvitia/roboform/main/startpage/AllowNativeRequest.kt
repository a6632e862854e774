/*
 * Checks a license requirement against the account's read-only and one-free-device state. A
 * blocked request shows the license dialog and returns false.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity

internal fun StartPageNativeBridgeManager.allowNativeRequest(
    requirement: StartPageLicensePolicy.Requirement
): Boolean {
    val helper = webView.accountLicenseInfoHelper
    val blocked = StartPageLicensePolicy.isRestricted(
        requirement = requirement,
        isClientReadonly = helper.isClientReadonly(),
        hasOneFreeDevice = helper.hasOneFreeDevice()
    )
    // No dialog appears when there is no page session or fragment.
    if (blocked) {
        (pageSession?.fragment?.contentRoot as ProtectedFragmentsActivity?)?.showLicenseDialog()
    }
    return !blocked
}
