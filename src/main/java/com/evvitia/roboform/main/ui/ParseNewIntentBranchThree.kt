package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.SibErrorInfo
import unnamed.ToastHelper

class ParseNewIntentBranchThree(private val activity: MainActivity, private val errorInfo: SibErrorInfo) {
    /**
     * Shows the message the failed license check left in errorInfo (the ERROR license state).
     */
    fun run() {
        ToastHelper.showShortToast(activity, errorInfo.errorMessage)
    }
}
