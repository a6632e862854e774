/*
 * Turns the error info of an OTP request into UI events: a failure posts its message, and a
 * success hides progress and publishes rememberMe as the OTP result.
 */
package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.lib_util.SibErrorInfo

class RequestOtpResultAction(
    private val rememberMe: Boolean,
    private val model: SecureViewModel,
    private val info: SibErrorInfo
) {

    operator fun invoke() {
        if (!info.isSuccess()) {
            model.events.errorMessage.postValue(info.message)
        } else {
            model.events.progress.postValue(false)
            model.otpResult.postValue(rememberMe)
        }
    }
}
