package com.evvitia.roboform.main.ui

import unnamed.ToastHelper

class ParseNewIntentBranchThree(private val activity: MainActivity) {
    /**
     * Shows the helper's message for the OPEN_BAD_ENTER_PASSWORD license state.
     */
    fun run() {
        ToastHelper.showShortToast(activity, activity.accountLicenseInfoHelper.message)
    }
}
