package com.evvitia.roboform.filefragments.login.vm

import com.evvitia.lib_util.totp.TotpManager
import com.evvitia.lib_util.totp.googleauthmigration.TotpParameters
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * The body of LoginViewModel's verification job (setVerificationLiveData): while a code can be
 * made for the parameters, it keeps the current code and secret on the view model, republishes
 * the parameters so observers re-read the code, and waits until the code's period ends.
 */
object LoginTotpVerification {
    /** The period of a TOTP code when the parameters name none, in seconds. */
    private const val DEFAULT_PERIOD = 30L

    @JvmStatic
    fun block(parameters: TotpParameters, viewModel: LoginViewModel): suspend CoroutineScope.() -> Unit = {
        while (true) {
            val manager = TotpManager.instance ?: break
            val code = manager.generateCode(parameters) ?: break
            viewModel.pendingCode = code
            viewModel.pendingSecret = parameters.secretBase32 ?: ""
            viewModel.verificationLiveData.value = parameters
            // For TOTP parameters the counter holds the period.
            val period = if (parameters.counter > 0) parameters.counter else DEFAULT_PERIOD
            delay(manager.getRemainingMillis(period).toLong())
        }
    }
}
