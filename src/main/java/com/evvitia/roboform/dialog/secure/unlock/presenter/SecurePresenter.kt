/*
 * Drives the unlock screen: on creation it picks a PIN pad, a fingerprint prompt or a
 * master-password prompt from secure preferences, lock state and the checkOnly flag, then wires
 * listeners for whichever methods are active. PIN key presses go through onClick into the PIN
 * model, and its mode changes come back through the listener. Fingerprint events arrive through an
 * observer bound to the view's lifecycle, while typed passwords are checked on a background
 * coroutine and answered through the login auth-state LiveData. Successful unlocks go through
 * onSetSuccess, and many lockouts and failures fall back to resetSecureState, which clears lock
 * and session state and shows the password prompt.
 */
package com.evvitia.roboform.dialog.secure.unlock.presenter

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evvitia.lib_util.AppLog
import com.evvitia.lib_util.DialogUtils
import com.evvitia.lib_util.model.Resource
import com.evvitia.lib_util.model.Status
import com.evvitia.roboform.R
import com.evvitia.roboform.base.BasePresenter
import com.evvitia.roboform.dialog.EnterpriseAccountDialog
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel
import com.evvitia.roboform.dialog.secure.pincode.model.PinCodeModelImpl
import com.evvitia.roboform.dialog.secure.unlock.handler.MasterPasswordDialogHandler
import com.evvitia.roboform.dialog.secure.unlock.handler.MasterPasswordDialogHandlerImpl
import com.evvitia.roboform.dialog.secure.unlock.view.SecureView
import com.evvitia.roboform.fingerprint.FingerprintCallbacks
import com.evvitia.roboform.fingerprint.FingerprintController
import com.evvitia.roboform.fingerprint.FingerprintObserver
import com.evvitia.roboform.di.AppComponent
import com.evvitia.roboform.preferences.AppPreferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.FingerprintProtection
import com.evvitia.roboform.secure.LockManager
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.SessionRegistry
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.uielements.ProtectedFragment
import com.evvitia.roboform.uielements.canvas.pincode.PinCodeListener
import com.evvitia.roboform.uielements.canvas.pincode.PinCodeView
import com.evvitia.roboform.util.EnterpriseContactHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When checkOnly is true, PIN, fingerprint and secure mode all report disabled, so only the
 * password prompt is offered.
 */
class SecurePresenter(private val checkOnly: Boolean) : BasePresenter<SecureView>(), View.OnClickListener {

    @Inject
    lateinit var fingerprintController: FingerprintController
    @Inject
    lateinit var restrictionManager: RestrictionManager

    private lateinit var pinCodeModel: IPinCodeModel
    private lateinit var masterPasswordDialogHandler: MasterPasswordDialogHandler

    /**
     * Last typed master password. Empty means nothing typed; that blocks the check in
     * onCheckMpRequested and makes a login error refresh the view instead of showing a password
     * error.
     */
    private var password = ""

    /**
     * Only a SUCCESS with data true and a ONE_MASTER or MULTIPLE password type is passed to the
     * dialog handler; a false result or any other type leaves the view unchanged.
     */
    private val loginStateObserver = Observer<Resource<Boolean>> { resource ->
        resource ?: return@Observer
        when (resource.status) {
            Status.SUCCESS -> {
                if (resource.data == true) {
                    val passwordType = LoginHolder.getInstance().passwordType
                    if (passwordType != null &&
                            (LoginHolder.PasswordType.ONE_MASTER == passwordType
                                    || LoginHolder.PasswordType.MULTIPLE == passwordType)) {
                        masterPasswordDialogHandler.handlePasswordType(passwordType)
                        view?.refreshEnterState()
                    }
                }
            }
            Status.ERROR -> {
                view?.setProgressVisible(false)
                if (TextUtils.isEmpty(password)) {
                    view?.refreshEnterState()
                } else {
                    view?.showPasswordError()
                }
            }
            Status.LOADING -> view?.setProgressVisible(true)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Restored before the prompts below are shown, so a recreated password prompt is prefilled
        // with the earlier input.
        password = bundle?.getString(KEY_PASSWORD_BUNDLE) ?: ""

        // Injection must happen before anything touches fingerprintController or
        // restrictionManager.
        AppComponent.getComponent().inject(this)
        masterPasswordDialogHandler = MasterPasswordDialogHandlerImpl(view as? ProtectedFragment)

        view?.setAppLockPolicy(AppPreferences.getAppLockPolicy())

        // The PIN pad takes precedence; when fingerprint is also enabled its hint asks for the
        // touch sensor or the PIN.
        if (isPinEnabled()) {
            val context = context ?: throw IllegalStateException("mContext cannot be null")
            this.pinCodeModel = PinCodeModelImpl(context)
            pinCodeModel.displayState.refresh()
            view?.showPinCodePad(if (isFingerprintEnabled()) context?.getString(R.string.touch_sensor_or_use_pin) ?: "" else context?.getString(R.string.use_pin)
                    ?: "", pinCodeModel.displayState as PinCodeAdapter, isSecureModeActive)
            setupPinCodeListener()
        } else {
            if (isFingerprintEnabled()) {
                view?.showFingerprintPrompt(isSecureModeActive)
            } else {
                view?.showPasswordPrompt(password, isSecureModeActive)
            }
        }

        // Subscribed regardless of which prompt was shown, so a PIN pad screen can also be
        // unlocked by touch.
        if (isFingerprintEnabled()) {
            createFingerprintSubscription()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Only the password is saved; PIN input is not kept across recreation.
        outState.putString(KEY_PASSWORD_BUNDLE, password)
    }

    /**
     * Observation is tied to the view's lifecycle and happens only when the view is a Fragment.
     */
    private fun observeLoginState() {
        val authState = LoginHolder.getInstance().authState
        (view as? Fragment)?.let { authState.observe(it, loginStateObserver) }
    }

    /**
     * The status code is not used; the info dialog always shows, then the sensor is restarted if
     * fingerprint is still enabled.
     */
    fun onBiometricPromptError(status: Int) {
        DialogUtils.showInfo(context, R.string.biometrics_disabled)
        if (isFingerprintEnabled()) {
            startFingerprint()
        }
    }

    /**
     * The keystore handling runs off the main thread and the result switches back to Main for UI
     * work: true unlocks, false resets to the password prompt.
     */
    fun onBiometricPromptAuthenticationSucceeded() {
        GlobalScope.launch {
            if (LowSecureModeController.getInstance().handleKeyStoreException(AndroidKeyStoreException())) {
                withContext(Dispatchers.Main) { onSetSuccess() }
            } else {
                withContext(Dispatchers.Main) { resetSecureState() }
            }
        }
    }

    /**
     * If listening throws, the error is recorded and fingerprint protection reset; with PIN
     * available the user is told to use it, otherwise a logoff is scheduled and the password
     * prompt shown. An unavailable sensor gets the same reset, with the password prompt only when
     * PIN is off.
     */
    private fun startFingerprint() {

        if (fingerprintController.isAvailable) {
            try {
                AppLog.debug(TAG, "start fingerprint")
                fingerprintController.startListening()
            } catch (t: Throwable) {
                AppLog.e(TAG, "fingerprint start error $t")
                FirebaseCrashlytics.getInstance().recordException(t)
                FingerprintProtection.getInstance().reset()
                if (isPinEnabled()) {
                    view?.showMessage(context?.getString(R.string.use_pin) ?: "")
                } else {
                    LoginHolder.getInstance().scheduleLogoff()
                    resetSecureState()
                }
            }
        } else {
            FingerprintProtection.getInstance().reset()
            if (!isPinEnabled()) {
                resetSecureState()
            }
        }
    }

    /**
     * PIN counts only when enabled in preferences, not locked by LockManager and not in checkOnly
     * mode.
     */
    private fun isPinEnabled(): Boolean {
        return SecurePreferences.isPinEnabled() && !LockManager.getInstance().isPinLocked(context) && !checkOnly
    }

    /**
     * In secure mode the enter button shows the secure-mode state and stops fingerprint listening
     * instead of checking the password.
     */
    fun onEnterClicked() {
        if (isSecureModeActive) {
            view?.showSecureModeActive()
            cancelFingerprint()
        } else {
            onCheckMpRequested()
        }
    }

    /**
     * The result of the check is not returned here; it arrives through loginStateObserver once
     * observeLoginState has run.
     */
    fun onCheckMpRequested() {
        if (!TextUtils.isEmpty(password)) {
            //Check master password
            GlobalScope.launch {
                LoginHolder.getInstance().unlockWithPassword(password)
            }
        }
    }

    fun onRestrictionsRequested() {
        if (restrictionManager.isEnterpriseAccount) {
            view?.showDialog(EnterpriseAccountDialog())
        } else {
            EnterpriseContactHelper().show(context)
        }
    }

    /**
     * Fingerprint listening is cancelled before its protection is reset, and login state is
     * observed before the password prompt appears so the next check's result is received. The
     * prompt is shown with secure mode off.
     */
    fun resetSecureState() {
        cancelFingerprint()
        LockManager.getInstance().reset(context)
        FingerprintProtection.getInstance().reset()
        SessionRegistry.getInstance().clear()
        observeLoginState()
        SecurePreferences.clearLastMpTime()
        view?.showPasswordPrompt(password, false)
    }

    /**
     * Shared end point for PIN, fingerprint and biometric-prompt success; stops the sensor before
     * the view unlocks.
     */
    private fun onSetSuccess() {
        AppLog.debug(TAG, "set success")
        cancelFingerprint()
        view?.onUnlocked()
    }

    /**
     * Runs only while fingerprint is enabled; errors are recorded and swallowed so pause, reset
     * and success paths continue.
     */
    private fun cancelFingerprint() {
        AppLog.debug(TAG, "cancelFingerprint")
        if (isFingerprintEnabled()) {
            try {
                fingerprintController.cancel()
            } catch (t: Throwable) {
                FirebaseCrashlytics.getInstance().recordException(t)
            }

        }
    }

    /**
     * Recomputed on every read: biometric setting on, no active session and not checkOnly.
     */
    private val isSecureModeActive: Boolean
        get() = SecurePreferences.isBiometricEnabled() && !SessionRegistry.getInstance().isActive() && !checkOnly

    private fun isFingerprintEnabled(): Boolean {
        return (SecurePreferences.isFingerprintEnabled()
                && !FingerprintProtection.getInstance().isLockedOut && !checkOnly)
    }

    /**
     * START_CHECK shows progress and clears input, SUCCESS unlocks, FAIL resets to the password
     * prompt, ERROR reports remaining attempts, and any other mode just clears input.
     */
    private fun setupPinCodeListener() {
        pinCodeModel.displayState.listener = object : PinCodeListener {
            override fun onPinCleared(pinCodeView: PinCodeView?) {
                pinCodeView?.resetInput()
            }

            override fun onPinChanged(pinCodeView: PinCodeView?) {
                when (pinCodeModel.mode) {
                    IPinCodeModel.Mode.START_CHECK -> {
                        view?.setProgressVisible(true)
                        pinCodeView?.resetInput()
                    }
                    IPinCodeModel.Mode.SUCCESS -> onSetSuccess()
                    IPinCodeModel.Mode.FAIL -> resetSecureState()
                    IPinCodeModel.Mode.ERROR -> {
                        // The number shown is one less than LockManager's count; a count of 3
                        // displays 2.
                        view?.showMessage(context?.resources?.getString(
                                R.string.d_pin_code_secure_wrong_pin_message,
                                (LockManager.getInstance().getAttemptsLeft(context) - 1).toString()) ?: "")
                        view?.setProgressVisible(false)
                        pinCodeView?.resetInput()
                    }
                    else -> pinCodeView?.resetInput()
                }
            }
        }
        pinCodeModel.displayState.update(null)
    }

    /**
     * After too many failed touches the user continues with the PIN if it is available, otherwise
     * with the password prompt.
     */
    private fun onFingerprintFailed() {
        AppLog.debug(TAG, "onFingerprintFailed")
        cancelFingerprint()
        FingerprintProtection.getInstance().reset()
        if (isPinEnabled()) {
            view?.showMessage(context?.getString(R.string.wrong_fingerprints_attemps_count_exceeded) ?: "")
        } else {
            resetSecureState()
        }
    }

    /**
     * Cancels listening so the sensor is not left running while the screen is paused.
     */
    fun onPause() {
        AppLog.debug(TAG, "onPause")
        cancelFingerprint()
    }

    /**
     * Secure mode wins over restarting the sensor. Login state is observed here only when neither
     * PIN nor fingerprint is available, which is the password-only screen.
     */
    fun onResume() {
        AppLog.debug(TAG, "onResume")
        if (isSecureModeActive) {
            view?.showSecureModeActive()
        } else if (isFingerprintEnabled()) {
            startFingerprint()
        }
        if (!isPinEnabled() && !isFingerprintEnabled()) {
            observeLoginState()
        }
    }

    fun onPasswordChanged(password: String) {
        this.password = password
        // The button enables once the length reaches the min_password_length resource, or 1 if
        // resources are unavailable; with a minimum of 4, "abc" stays disabled and "abcd" enables
        // it.
        view?.setEnterButtonEnabled(password.length >= (context?.resources?.getInteger(R.integer.min_password_length)
                ?: 1))
        view?.refreshEnterState()
    }

    /**
     * Every id other than the enter button is forwarded as a PIN key and restarts the lock timer.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.imageButtonEnter -> onEnterClicked()
            else -> {
                pinCodeModel.onKeyClicked(v.id)
                LockTimer.resetTimer()
            }
        }
    }

    override fun getTag(): String = TAG

    /**
     * Failure goes to onFingerprintFailed, success to onSetSuccess and the remaining count is
     * shown as a message; error codes produce no action.
     */
    private val fingerprintObserver = FingerprintObserver(object : FingerprintCallbacks {
        override fun onAuthFailed() {
            onFingerprintFailed()
        }

        override fun onAttemptsRemaining(remaining: Int) {
            view?.showMessage(context?.resources?.getString(R.string.fingerprint_attempts_remains,
                    remaining.toString()) ?: "")
        }

        override fun onAuthSucceeded() {
            onSetSuccess()
        }

        override fun onError(code: Int) {
        }
    })

    /**
     * Bound to the view's lifecycle, so events stop when the Fragment is destroyed; nothing is
     * observed if the view is not a Fragment.
     */
    private fun createFingerprintSubscription() {
        AppLog.debug(TAG, "create fingerprint subscription")
        val events = fingerprintController.events
        (view as? Fragment)?.let { events.observe(it, fingerprintObserver) }
    }

    companion object {

        const val TAG = "secure_presenter_tag"
        /**
         * Bundle key shared by onSaveInstanceState and onCreate for the typed password.
         */
        private const val KEY_PASSWORD_BUNDLE = "password_bundle"
    }
}
