/*
 * Turns biometric prompt outcomes into a boolean result event and toasts for the user. The uiOpen
 * flag is set by onUIOpened and cleared by onUIClosed. It gates the cancel, failure and success
 * handlers, so outcomes that arrive while the prompt UI is closed send nothing. Observers read the
 * outcome through resultLiveDataFun and a cancel signal through messageLiveDataFun.
 */
package com.evvitia.roboform.dialog.secure.unlock

import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.R
import com.evvitia.roboform.biometric.common.contextprovider.AndroidContext
import com.evvitia.roboform.biometric.common.misc.ExecutorHelper
import com.evvitia.roboform.biometric.common.misc.SystemStringsHelper
import com.evvitia.roboform.biometric.compat.AuthenticationFailureReason
import com.evvitia.roboform.biometric.compat.BiometricAuthException
import com.evvitia.roboform.biometric.compat.BiometricPromptCompat
import livedata.EventLiveData
import livedata.LiveDataUtils
import toast.ToastHelper
import ui.ThemeHelper
import java.util.concurrent.atomic.AtomicBoolean

class BiometricUnlockCallback : BiometricPromptCompat.AuthenticationCallback() {

    companion object {
        private fun showToast(str: String) {
            ToastHelper.show(AndroidContext.getAppContext(), str)
        }
    }

    private val messageLiveData = EventLiveData()
    val messageLiveDataFun get() = messageLiveData

    /**
     * Carries the unlock outcome: true from onSucceeded, false from onCanceled or onFailed.
     */
    private val resultLiveData = EventLiveData()
    val resultLiveDataFun get() = resultLiveData

    private var uiOpen = AtomicBoolean(false)

    /**
     * Hands the toast to ExecutorHelper.post instead of showing it directly from inside the
     * callback.
     */
    private fun postToast(msg: String) {
        ExecutorHelper.post {
            showToast(msg)
        }
    }

    override fun onCanceled() {
        if (uiOpen.get()) {
            resultLiveData.send(false)
            LiveDataUtils.trigger(messageLiveData)
            // Prefers the platform's own canceled text, looked up by name, and falls back to the
            // app's generic string when the lookup returns null.
            var msg: String? = SystemStringsHelper.getFromSystem(
                AndroidContext.getAppContext(), "biometric_error_canceled")
            if (msg == null) {
                msg = AndroidContext.getAppContext()
                    .getString(R.string.generic_error_user_canceled)
            }
            postToast(msg)
        }
    }

    override fun onFailed(reason: AuthenticationFailureReason?, sequence: CharSequence?) {
        // The failure is logged before the uiOpen check, so it is recorded even when the prompt UI
        // is closed.
        RfLogger.logError("secure_dialog", BiometricAuthException(
            "Biometric unlock failed with $reason and $sequence"))
        if (uiOpen.get()) {
            resultLiveData.send(false)
            // An optional suffix such as a newline followed by "<sequence> (<reason>)", added only
            // when SHOW_DETAILS_IN_UI is on. The TIMEOUT branch never appends it.
            val details = if (BiometricPromptCompat.SHOW_DETAILS_IN_UI) "\n$sequence ($reason)" else ""
            when (reason) {
                AuthenticationFailureReason.TIMEOUT ->
                    postToast(AndroidContext.getAppContext().getString(R.string.timeout))

                AuthenticationFailureReason.LOCKED_OUT,
                AuthenticationFailureReason.HARDWARE_UNAVAILABLE ->
                    postToast(
                        AndroidContext.getAppContext()
                            .getString(R.string.cm_BackupAndRestore_FeatureNotAvailable_Text) + details)

                AuthenticationFailureReason.NO_HARDWARE,
                AuthenticationFailureReason.NO_BIOMETRICS_REGISTERED ->
                    postToast(
                        AndroidContext.getAppContext()
                            .getString(R.string.biometrics_disabled) + details)

                else ->
                    postToast(
                        ThemeHelper.getErrorMessage(AndroidContext.getAppContext()) + details)
            }
        }
    }

    @Throws(BiometricAuthException::class)
    override fun onSucceeded(confirmed: Set<BiometricPromptCompat.Confirmation>) {
        if (uiOpen.get()) {
            // The superclass handler runs before the true result is sent, so an exception it
            // throws means no result is sent.
            super.onSucceeded(confirmed)
            resultLiveData.send(true)
        }
    }

    override fun onUIClosed() {
        if (uiOpen.get()) {
            uiOpen.set(false)
        }
    }

    override fun onUIOpened() {
        if (!uiOpen.get()) {
            uiOpen.set(true)
        }
    }

}
