package com.evvitia.roboform.main.ui

import com.evvitia.lib_util.SibErrorInfo
import unnamed.ToastHelper

/**
 * Shows license error toast on resume.
 *
 * Must be called on main dispatcher.
 */
internal suspend fun MainActivity.showSibErrorOnResume(info: SibErrorInfo) {
    // info is the same object passed to loadLicenseInfo, so the toast shows whatever message that
    // call left in it.
    ToastHelper.showShortToast(this, info.errorMessage)
}
