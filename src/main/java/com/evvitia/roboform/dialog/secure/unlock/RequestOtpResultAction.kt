package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.lib_util.SibErrorInfo

class RequestOtpResultAction(
    private val rememberMe: Boolean,
    private val model: SecureViewModel,
    private val info: SibErrorInfo
) {

    operator fun invoke() {
        // The branch depends on rememberMe, not on whether info reports success.
        if (!rememberMe) {
            model.events.errorMessage.postValue(info.message)
        } else {
            model.events.progress.postValue(false)
        }
        // Posted on both branches.
        model.otpResult.postValue(rememberMe)
    }
}
