/*
 * Drives an unlock screen. On resume it chooses whether to offer a biometric prompt, a PIN pad or
 * master-password entry. It then checks the chosen secret through RFlib and LoginHolder and
 * reports each outcome by posting to LiveData holders in UnlockViewState, which the screen reads
 * through uiStateHolder. Most password paths meet in onCheckMpRequested, which checks the lockout,
 * may check the password locally, then branches into forced OTP, a server re-check with a possible
 * switch to SSO, or a plain login. The shared field password is written by onPasswordChanged, PIN
 * or biometric decryption and SSO results, and later OTP, check and skip calls read it, so it must
 * be set first. A forever observer on LoginHolder.loginState is added as needed and removed in
 * onCleared.
 */
package com.evvitia.roboform.dialog.secure.unlock

import android.app.Application
import android.content.Context
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.dataprovider.BaseDataProvider
import com.evvitia.lib_util.model.Status
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.CredentialData
import com.evvitia.roboform.EnLoginActionType
import com.evvitia.roboform.LoginMethod
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.ValidateCode
import com.evvitia.roboform.biometric.compat.BiometricManagerCompat
import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeAdapter
import com.evvitia.roboform.dialog.secure.pincode.model.IPinCodeModel
import com.evvitia.roboform.dialog.secure.pincode.model.PinCodeModel
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.secure.LoginHolder
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.SecureLockManager
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.setup.fragments.CodeType
import com.evvitia.roboform.sync.RFlibSync
import com.evvitia.roboform.wear.DataLayerListenerService
import com.evvitia.roboform.R
import animation.AnimationAction
import animation.AnimationCallback
import credentials.CredentialRepository
import di.AppComponent
import helpers.EventHelper
import helpers.ForgotPasswordHelper
import keystore.AndroidKeyStoreHelper
import license.AccountLicenseInfoHelper
import livedata.LiveDataUtils
import resource.DataResult
import serverpassword.CheckRequest
import serverpassword.CheckResult
import serverpassword.DataResultPayload
import session.SecureSessionManager
import toast.ToastHelper
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Takes the Application rather than an Activity, so strings, resources and the key store helper
 * can be reached from coroutines that outlive a single screen instance.
 */
class SecureViewModel(private val app: Application) : AndroidViewModel(app) {
    /**
     * Assigned in onResume from pinCodeModel's animation queue the first time the PIN pad is
     * built; reading it before then throws, because it is lateinit.
     */
    lateinit var pinCodeModelAdapter: PinCodeAdapter

    /**
     * Only one countdown runs at a time: startCountDown cancels this job before launching a new
     * one, so two loops never decrement countdownSeconds together.
     */
    private var countDownJob: Job? = null
    /**
     * True while the countdown loop is running; the loop sets it back to false after posting the
     * final zero.
     */
    var countingDown: Boolean = false
        private set
    /**
     * Set at the start of the SSO and check flows; it is cleared in the finally block of
     * onCheckMpRequested and on the failure branches of loginBySso. It is separate from
     * uiState.loading, which drives the on-screen spinner.
     */
    var loading: Boolean = false
    /**
     * Holds the job of the latest onCheckMpRequested call, so callers can see whether a check is
     * still in flight.
     */
    var checkMpJob: Job? = null
        private set
    /**
     * Copied from fromMfasDialog in onResume; while true, both isBiometricLoginAllowed and
     * isPinLoginAllowed return false.
     */
    private var resumeFlag: Boolean = false
    var pinMode: Boolean = false
    /**
     * Set by markBiometricWaiting and cleared by onBiometricPromptRequested; while true, onResume
     * does not show the biometric prompt by itself.
     */
    private var biometricWaiting: Boolean = false
    /**
     * Job of the latest loginBySSOAndChangeMethod or changeLoginMethod call; while it is active,
     * onResume only re-shows loading and returns, so a resume cannot rebuild the unlock UI
     * mid-SSO.
     */
    var postSsoUnlockJob: Job? = null
        private set

    @Inject
    lateinit var restrictionManager: RestrictionManager

    @Inject
    lateinit var accountLicenseInfoHelper: AccountLicenseInfoHelper

    @Inject
    lateinit var fileSystemProvider: FileSystemProvider

    /**
     * A var because a PIN success replaces it with a fresh model; the adapter taken from its queue
     * is only refreshed when onResume rebuilds the PIN pad.
     */
    private var pinCodeModel: IPinCodeModel = PinCodeModel(viewModelScope)

    init {
        // Injection runs during construction, so the lateinit injected fields are filled before
        // any public method can be called.
        AppComponent.get().inject(this)
    }

    /**
     * Current candidate master password shared by every flow; an empty string means none is known,
     * and onCheckMpRequested does nothing in that case.
     */
    var password = ""
    /**
     * Set together with password by onPasswordChanged and cleared once checkPassword accepts the
     * password in onCheckMpRequested.
     */
    var newPassword = ""
    /**
     * Private; the screen reaches these holders only through uiStateHolder. Outcomes are posted
     * with postValue because many are produced on IO threads.
     */
    private val uiState = UnlockViewState()
    val uiStateHolder = UnlockStateHolder(uiState)

    private val credentialRepository: CredentialRepository = CredentialRepository.getInstance()
    /**
     * Last getBlockedUntil result for the login; -1 marks an unblocked login, and any other value
     * is what gets posted to blockAccess.
     */
    private var credentialId: Long = -1

    /**
     * Receives the remaining seconds once per second from the countdown loop, ending with 0.
     */
    private val mutableCountdown = MutableLiveData<Int>()
    val countdownData: LiveData<Int> = mutableCountdown
    private val mutableLockout = MutableLiveData<Long>()
    val lockoutData: LiveData<Long> = mutableLockout
    /**
     * Decremented in place by the countdown loop and overwritten by each startCountDown call.
     */
    private var countdownSeconds = 90

    /**
     * When non-empty, a successful simple-flow unlock in onCheckMpRequested also fires
     * unlockResultData before posting unlockSuccess.
     */
    var pendingUrl: String = ""

    /**
     * Records which method onResume offered: Bio when it posts the biometric prompt, Pin when it
     * builds the PIN pad.
     */
    private var loginActionType: EnLoginActionType = EnLoginActionType.enLoginActionType_Stored

    private val mutableUnlockResult = MutableLiveData<Any>()
    val unlockResultData: LiveData<Any> = mutableUnlockResult

    /**
     * Delivery channel for OTP codes; onCheckMpRequested derives it from the
     * validateUserCredentials result, and startCountDown can force it back to EMAIL.
     */
    var codeType: CodeType = CodeType.EMAIL


    /**
     * Registers the callback that turns PIN model modes into UI state. onChanged completes every
     * action at once, and onInvalidated branches on the current mode. The trailing
     * notifyChanged(null) triggers the queue once, right after registration.
     */
    fun initPinAdapter() {
        pinCodeModel.animationQueue.registerCallback(object : AnimationCallback {
            override fun onChanged(action: AnimationAction?) {
                action?.complete()
            }

            override fun onInvalidated(action: AnimationAction?) {
                when (pinCodeModel.mode) {
                    IPinCodeModel.Mode.SUCCESS -> {
                        // On SUCCESS the stored encrypted master password is decrypted with the
                        // key store helper; a null result becomes an empty string.
                        password = AndroidKeyStoreHelper
                            .getInstance(app).decrypt(Preferences.getEncryptedPassword(), AndroidKeyStoreException()) ?: ""
                        // With a password, setSuccess runs onCheckMpRequested(false), which skips
                        // the local checkPassword. Without one, loginBySso(false) is used to
                        // obtain the password from the server.
                        if (password.isNotEmpty()) {
                            viewModelScope.launch {
                                setSuccess()
                            }
                        } else {
                            viewModelScope.launch { loginBySso(false) }
                        }
                        // A new model is created so the next PIN entry starts from empty input and
                        // default mode.
                        pinCodeModel = PinCodeModel(viewModelScope)
                    }

                    // FAIL clears the PIN session, the lock manager and secure preferences through
                    // logOutAndReset, which then switches the screen to master-password entry.
                    IPinCodeModel.Mode.FAIL -> logOutAndReset()

                    IPinCodeModel.Mode.ERROR -> {
                        // The message is formatted with remainingAttempts() - 1, so a value of 3
                        // displays "2"; when resources are null the error text is empty.
                        uiState.pinError
                            .postValue(
                                app.resources?.getString(
                                    R.string.d_pin_code_secure_wrong_pin_message,
                                    (SecureSessionManager.remainingAttempts() - 1).toString()
                                ) ?: ""
                            )
                        // ERROR hides the loading spinner and completes the action so the queue
                        // can move on to the next one.
                        uiState.loading.postValue(false)
                        action?.complete()
                    }

                    IPinCodeModel.Mode.START_CHECK -> {
                        // START_CHECK shows the spinner while the entered PIN is being verified.
                        uiState.loading.postValue(true)
                        action?.complete()
                    }

                    else -> action?.complete()
                }
            }
        })
        pinCodeModel.animationQueue.notifyChanged(null)
    }

    /**
     * Tells the wear data layer that the lock state changed. In low-secure mode it then renews the
     * key, and if the renewal fails it logs the error and switches the lock type to
     * MASTER_PASSWORD, so later unlocks use the master password.
     */
    fun resetSecureStorage() {
        DataLayerListenerService.notifyLockStateChanged()
        val lowSecureModeController = LowSecureModeController.getInstance()
        if (lowSecureModeController.isEnabled()) {
            val androidKeyStoreException = AndroidKeyStoreException()
            if (!lowSecureModeController.updateKey(androidKeyStoreException)) {
                RfLogger.error("secure_presenter_tag", androidKeyStoreException.errorMessage)
                SecurePreferences.setLockType(SecurePreferences.LockType.MASTER_PASSWORD)
            }
        }
    }

    /**
     * Biometric unlock needs the preference enabled, SecureLockManager not blocked, and no return
     * from the MFA dialog flagged in resumeFlag.
     */
    fun isBiometricLoginAllowed(): Boolean {
        return SecurePreferences.isBiometricEnabled() &&
                !SecureLockManager.getInstance().isBlocked() &&
                !resumeFlag
    }

    /**
     * Same shape as the biometric check, but it reads the PIN preference and the block state of
     * SecureSessionManager.
     */
    fun isPinLoginAllowed(): Boolean {
        return SecurePreferences.isPinEnabled() &&
                !SecureSessionManager.isBlocked() &&
                !resumeFlag
    }

    /**
     * Sets the SSO-in-progress flag and loading before launching, so an onResume during the job
     * sees an active postSsoUnlockJob. On OK it stores whether the password is SSO, and it reports
     * unlockSuccess only when both the credential encryption and the LoginHolder login succeed.
     */
    fun loginBySSOAndChangeMethod() {
        Preferences.setSsoLoginInProgress(true)
        uiState.loading.postValue(true)
        postSsoUnlockJob = viewModelScope.launch(Dispatchers.IO) {
            loading = true
            val sibErr = SibErrorInfo()
            val credentialData = CredentialData()
            // Positional call passing the current password and true; the same SibErrorInfo
            // collects the error for both this call and the encryption step below.
            val res = RFlib.loginBySso(
                RFlib.getEmailOrOnlineUserIdOrAccountId(),
                password,
                restrictionManager,
                credentialData, true, sibErr
            )
            when (res) {
                ValidateCode.OK -> {
                    // Stored before encryption is attempted, so the SSO flag is saved even when
                    // the encryption step fails.
                    Preferences.setPasswordIsSso(credentialData.getPasswordIsSSO())
                    if (tryEncryptRFOnlineCredentials(credentialData.getNewPassword(), sibErr)) {
                        SecurePreferences.markUnlocked()
                        SecurePreferences.setNeedCheckCredentials(false)
                        RFlib.SetLockAutoSync(false)
                        LiveDataUtils.call(uiState.unlockSuccess)
                    } else {
                        uiState.sibError
                            .postValue(sibErr)
                    }
                }

                else -> {
                    uiState.sibError
                        .postValue(sibErr)
                }
            }
            // Cleared after the success and failure branches alike, once the SSO call has
            // returned.
            Preferences.setSsoLoginInProgress(false)
        }
    }

    /**
     * Returns the launched Job. It checks the lockout first and calls the server only for
     * unblocked logins. On OK the password from the server becomes password, and checkMpRequired
     * is passed as showPinDialog, so true also runs the local checkPassword. CHANGE_PASSWORD saves
     * the new password to the repository, fires the change-password event and continues without
     * the local check.
     */
    fun loginBySso(checkMpRequired: Boolean) = viewModelScope.launch(Dispatchers.IO) {
        loading = true
        val login = RFlib.getEmailOrOnlineUserIdOrAccountId()
        if (saveCredentialId(login)) {
            val sibErr = SibErrorInfo()
            val credentialData = CredentialData()
            val res =
                RFlib.loginBySso(
                    login,
                    restrictionManager = restrictionManager,
                    credentialData = credentialData,
                    svrError = sibErr
                )
            when (res) {
                ValidateCode.OK -> {
                    password = credentialData.getNewPassword()
                    onCheckMpRequested(checkMpRequired)
                }
                ValidateCode.CHANGE_PASSWORD -> {
                    credentialRepository.savePassword(
                        credentialData.getNewPassword())
                    LiveDataUtils.call(uiState.changePasswordEvent)
                    onCheckMpRequested(false)
                }
                ValidateCode.ENTERPRISE_LIC_EXPIRED -> {
                    loading = false
                    // Enterprise licence expiry gets its own event instead of a generic sibError.
                    EventHelper.trigger(uiState.licenseExpired)
                }
                else -> {
                    loading = false
                    val err = sibErr
                    uiState.sibError.postValue(err)
                }
            }
        } else {
            // A blocked login posts its blocked-until value (credentialId) to blockAccess instead
            // of an error object.
            loading = false
            val err = credentialId
            uiState.blockAccess.postValue(err)
        }
    }

    /**
     * The key validity check runs first. With a valid key, the stored password is decrypted: a
     * non-empty one goes through setSuccess, and an empty one goes to skipLoginMethodSwitching on
     * Main, which itself relaunches on IO. With an invalid key, onPasswordChanged re-posts the
     * current password's validity and stateChanged, which leaves manual entry to the screen.
     */
    fun onBiometricPromptAuthenticationSucceeded() {
        viewModelScope.launch(Dispatchers.IO) {
            if (LowSecureModeController.getInstance().isKeyValid(AndroidKeyStoreException())) {
                password = AndroidKeyStoreHelper
                    .getInstance(app).decrypt(Preferences.getEncryptedPassword(), AndroidKeyStoreException()) ?: ""
                if (password.isNotEmpty()) {
                    setSuccess()
                } else {
                    withContext(Dispatchers.Main) {
                        skipLoginMethodSwitching()
                    }
                }
            } else {
                withContext(Dispatchers.Main) {
                    onPasswordChanged(password)
                }
            }
        }
    }

    /**
     * Clears biometricWaiting, then tests in order: hardware unavailable, enrollment changed,
     * ready or able to fall back to device credentials, otherwise unusable. Every case that cannot
     * show a prompt toasts a hint pointing to PIN or master password, depending on whether PIN is
     * enabled.
     */
    fun onBiometricPromptRequested() {
        viewModelScope.launch(Dispatchers.Main) {
            biometricWaiting = false
            if (isBiometricLoginAllowed()) {
                if (!BiometricManagerCompat.isBiometricAvailable()) {
                    // Turning the preference off persists, so isBiometricLoginAllowed stays false
                    // on later calls until biometrics are re-enabled elsewhere.
                    SecurePreferences.setBiometricEnabled(false)
                    if (SecurePreferences.isPinEnabled()) {
                        ToastHelper.show(
                            app,
                            app.getString(R.string.unlock_rf_pin_description)
                        )
                    } else {
                        ToastHelper.show(
                            app,
                            app.getString(R.string.unlock_rf_mp_description)
                        )
                    }
                } else if (BiometricManagerCompat.isBiometricEnrollChanged()) {
                    if (SecurePreferences.isPinEnabled()) {
                        uiState.message
                            .postValue(
                                app.getString(R.string.cm_Mobile_BiometricChangedPin)
                            )
                    } else {
                        uiState.message
                            .postValue(
                                app.getString(R.string.cm_Mobile_BiometricChangedMP)
                            )
                    }
                    // After an enrollment change the lock manager is cleared and no prompt is
                    // shown; the posted message tells the user which fallback to use.
                    SecureLockManager.getInstance().clear()
                } else if (BiometricManagerCompat.isBiometricReadyForUsage() ||
                    BiometricManagerCompat.shouldFallbackToDeviceCredentials()
                ) {
                    uiState.showBiometricPrompt.postValue(Unit)
                } else {
                    if (SecurePreferences.isPinEnabled()) {
                        ToastHelper.show(
                            app,
                            app.getString(R.string.unlock_rf_pin_description)
                        )
                    } else {
                        ToastHelper.show(app, app.getString(R.string.unlock_rf_mp_description))
                    }
                }
            } else {
                if (SecurePreferences.isPinEnabled()) {
                    ToastHelper.show(app, app.getString(R.string.unlock_rf_pin_description))
                } else {
                    ToastHelper.show(app, app.getString(R.string.unlock_rf_mp_description))
                }
            }
        }
    }

    /**
     * Runs on IO and records the job in checkMpJob; with an empty password it does nothing, not
     * even touching loading. Otherwise it shows loading, checks the lockout, optionally checks the
     * password locally, then picks one of three branches. Forced OTP comes first, then the server
     * credential re-check, then the simple local login. Every exit, including each return@launch,
     * passes through the finally block.
     */
    fun onCheckMpRequested(showPinDialog: Boolean = true) {
        checkMpJob = viewModelScope.launch(Dispatchers.IO) {
            if (password.isNotEmpty()) {
                try {
                    uiState.loading.postValue(true)
                    val err = SibErrorInfo()
                    val login = RFlib.getEmailOrOnlineUserIdOrAccountId()

                    if (saveCredentialId(login)) {

                        if (showPinDialog) {
                            // checkPassword signals rejection with -1, and any other value counts
                            // as valid. A fresh SibErrorInfo is passed, so its error never reaches
                            // err.
                            val isPasswordValid =
                                RFlib.checkPassword(
                                    password, SibErrorInfo()
                                ) != -1
                            RfLogger.info(
                                "secure_presenter_tag",
                                "onCheckMpRequested: $isPasswordValid"
                            )
                            if (isPasswordValid) {
                                newPassword = ""
                            } else {
                                RfLogger.info(
                                    "secure_presenter_tag",
                                    "onCheckMpRequested checkPassword error"
                                )
                                uiState.wrongPassword
                                    .postValue(Unit)
                                return@launch
                            }
                        }

                        when {
                            // Forced OTP wins over the credential re-check; showOtp only posts the
                            // request, and the finally block then hides the spinner.
                            SecurePreferences.isForceOtp() -> {
                                RfLogger.debug(
                                    "secure_presenter_tag",
                                    "onCheckMpRequested forced showOtp(true)"
                                )
                                showOtp(true)
                            }
                            // Asks the server which login method to switch to. For SSO, a forced
                            // switch posts switchToSso(true), a skippable one fires
                            // canSkipLoginMethodSwitch, and otherwise switchToSso(false) is
                            // posted. Any other method validates the credentials online instead.
                            SecurePreferences.isNeedCheckCredentials() -> {
                                RfLogger.info(
                                    "secure_presenter_tag",
                                    "onCheckMpRequested isNeedCheckCredentials"
                                )
                                val loginMethodData =
                                    RFlib.getLoginMethodToSwitch(
                                        password = password,
                                        svrError = err
                                    )
                                if (RFlib.loginMethod(
                                        loginMethodData.getLoginMethod()
                                    ) == LoginMethod.ACCOUNT_LOGIN_METHOD_SSO
                                ) {
                                    if (loginMethodData.getForceLoginMethod()) {
                                        uiState.switchToSso
                                            .postValue(true)
                                    } else {
                                        if (loginMethodData.getCanSkip()) {
                                            LiveDataUtils.call(uiState.canSkipLoginMethodSwitch)
                                        } else {
                                            uiState.switchToSso
                                                .postValue(false)
                                        }
                                    }
                                } else {
                                    val userId = RFlib.getEmailOrOnlineUserIdOrAccountId()
                                    // codeType is updated from the validation result before the
                                    // error type is examined, so it changes even when the branch
                                    // below ends in an error.
                                    codeType = CodeType.fromValidateCode(
                                        RFlib.validateUserCredentials(
                                            userId, password,
                                            restrictionManager,
                                            CredentialData(),
                                            svrError = err
                                        )
                                    )
                                    RfLogger.debug(
                                        "secure_presenter_tag",
                                        "onCheckMpRequested errorType " + err.errorType + "; error: " + err
                                    )
                                    // SERVER_ERR shows the error and also posts blockAccess with
                                    // credentialId, which saveCredentialId set to -1 earlier on
                                    // this path.
                                    if (err.errorType === SibErrorInfo.SibErrorType.SERVER_ERR) {
                                        RfLogger.debug(
                                            "secure_presenter_tag",
                                            "onCheckMpRequested blockAccess"
                                        )
                                        uiState.sibError
                                            .postValue(err)
                                        uiState.blockAccess
                                            .postValue(credentialId)
                                        return@launch
                                    } else if (err.errorType === SibErrorInfo.SibErrorType.AUTH_REJECT) {
                                        RfLogger.debug(
                                            "secure_presenter_tag",
                                            "onCheckMpRequested showSetNewMasterPassword"
                                        )
                                        uiState.setNewMasterPassword
                                            .postValue(Unit)
                                        return@launch
                                    } else if (err.errorType === SibErrorInfo.SibErrorType.AUTH_NEED_OTP) {
                                        RfLogger.debug(
                                            "secure_presenter_tag",
                                            "onCheckMpRequested showOtp(false)"
                                        )
                                        showOtp(false)
                                        return@launch
                                    } else {
                                        // No blocking error: log in locally with the password. On
                                        // success the credential re-check flag is cleared so the
                                        // next unlock takes the simple flow.
                                        val isLoggedIn = LoginHolder.getInstance().login(password)

                                        if (isLoggedIn) {
                                            RfLogger.debug(
                                                "secure_presenter_tag",
                                                "onCheckMpRequested loginAndPerformActions done"
                                            )
                                            if (SecurePreferences.isNeedCheckCredentials()) {
                                                SecurePreferences.setNeedCheckCredentials(false)
                                            }
                                        } else {
                                            RfLogger.info(
                                                "secure_presenter_tag",
                                                "onCheckMpRequested showSibError=$err"
                                            )
                                            uiState.sibError
                                                .postValue(err)
                                            return@launch
                                        }

                                        // unlockSuccess is posted only when the local password
                                        // check was skipped; with showPinDialog true the flow ends
                                        // after a successful login without posting it.
                                        if (!showPinDialog) {
                                            RfLogger.debug(
                                                "secure_presenter_tag",
                                                "onCheckMpRequested onSuccess"
                                            )
                                            uiState.unlockSuccess.postValue(Unit)
                                        }
                                    }
                                }
                            }

                            else -> {
                                RfLogger.info(
                                    "secure_presenter_tag",
                                    "onCheckMpRequested simple flow"
                                )
                                // Simple flow: no forced OTP and no pending credential check, so a
                                // local login alone decides the result.
                                val isLoggedIn =
                                    LoginHolder
                                        .getInstance()
                                        .login(password)
                                if (isLoggedIn) {
                                    RfLogger.debug(
                                        "secure_presenter_tag",
                                        "onCheckMpRequested loginAndPerformActions done"
                                    )
                                } else {
                                    RfLogger.info("secure_presenter_tag", "onCheckMpRequested showSibError=$err")
                                    uiState.sibError
                                        .postValue(err)
                                    return@launch
                                }
                                if (!showPinDialog) {
                                    RfLogger.debug("secure_presenter_tag", "onCheckMpRequested onSuccess")
                                    // A pending URL fires unlockResultData before unlockSuccess,
                                    // so observers of both see the URL event first.
                                    if (pendingUrl.isNotEmpty()) {
                                        EventHelper.trigger(mutableUnlockResult)
                                    }
                                    uiState.unlockSuccess.postValue(Unit)
                                }
                            }
                        }
                    }
                    else {
                        // Blocked login: err is still the empty SibErrorInfo created above, posted
                        // together with the blocked-until value.
                        RfLogger.debug("secure_presenter_tag", "onCheckMpRequested blockAccess")
                        uiState.sibError.postValue(err)
                        val id = credentialId
                        uiState.blockAccess.postValue(id)
                    }
                } finally {
                    // Runs on every early return too, so the spinner and loading are cleared
                    // whether the branch succeeded, failed or handed off to OTP.
                    uiState.loading.postValue(false)
                    loading = false
                }
            }
        }
    }

    /**
     * The enter button starts the biometric path; any other view id is treated as a PIN key, and
     * each press restarts LockTimer.
     */
    fun onViewClicked(view: View) {
        if (view.id == R.id.imageButtonEnter) {
            onBiometricPromptRequested()
        } else {
            pinCodeModel.onButtonPressed(view.id)
            LockTimer.restart()
        }
    }

    /**
     * Enterprise accounts get their own event. Otherwise biometric setup is offered only when
     * biometric unlock is enabled in preferences and the hardware is ready or can fall back to
     * device credentials. A changed enrollment and every other case open the forgot-password
     * helper instead.
     */
    fun requestBiometricSetup(context: Context) {
        if (restrictionManager.isEnterpriseAccount()) {
            uiState.enterpriseAccount
                .postValue(Unit)
        } else if (
            Preferences.isBiometricUnlockEnabled() &&
            (BiometricManagerCompat.isBiometricReadyForUsage() ||
                    BiometricManagerCompat.shouldFallbackToDeviceCredentials())
        ) {
            if (BiometricManagerCompat.isBiometricEnrollChanged()) {
                ForgotPasswordHelper().open(context)
            } else {
                uiState.biometricSetup
                    .postValue(Unit)
            }
        } else {
            ForgotPasswordHelper().open(context)
        }
    }

    /**
     * Resets the PIN session and lock manager, attaches the login-state observer, then wipes
     * secure preferences. It finally shows master-password entry with an empty message, biometric
     * not offered, the logout availability, and true for the last flag.
     */
    fun logOutAndReset() {
        SecureSessionManager.reset()
        SecureLockManager.getInstance().clear()
        addLockObserver()
        SecurePreferences.clear()
        uiState.showMasterPassword
            .postValue(
                UnlockViewState.UnlockMessage(
                    "", false,
                    Preferences.isLogoutAvailable(),
                    true
                )
            )
    }

    /**
     * Example: seconds = 90 posts 90, 89, …, 1 about a second apart and then 0. A value of 0 or
     * less posts 0 at once. A new call restarts the count from the new value, because the old job
     * is cancelled first.
     */
    fun startCountDown(seconds: Int = 90, isEmailTypeRequired: Boolean = false) {
        if (isEmailTypeRequired) {
            codeType = CodeType.EMAIL
        }
        countdownSeconds = seconds
        countDownJob?.cancel()
        countDownJob =
            viewModelScope.launch {
                countingDown = true
                while (countdownSeconds > 0) {
                    mutableCountdown.postValue(countdownSeconds)
                    delay(1000)
                    countdownSeconds--
                }
                mutableCountdown.postValue(0)
                countingDown = false
            }
    }

    /**
     * Only logs; no state is saved or released on pause.
     */
    fun onPause() {
        RfLogger.debug(
            "secure_presenter_tag",
            "onPause"
        )
    }

    /**
     * Returns early, re-showing loading, while an SSO unlock job is active. resumeFlag is stored
     * before any check, so a return from the MFA dialog suppresses both biometric and PIN. The
     * Main coroutine may show the biometric prompt, then builds the PIN pad or posts
     * master-password entry, and finally attaches the login-state observer when PIN is not in use.
     */
    fun onResume(
        fromMfasDialog: Boolean,
        isSwitchIdentity: Boolean,
        isCheckMPAvailable: Boolean
    ) {
        val job = postSsoUnlockJob
        if (job != null && job.isActive) {
            uiState.loading.postValue(true)
            return
        }
        resumeFlag = fromMfasDialog
        val userId = RFlib.getEmailOrOnlineUserIdOrAccountId()
        uiState.userId.postValue(userId)
        viewModelScope.launch(Dispatchers.Main) {
            val lockManager = SecureLockManager.getInstance()
            if (!biometricWaiting && isBiometricLoginAllowed()) {
                // Unlike onBiometricPromptRequested, an unavailable sensor here silently disables
                // biometrics without a toast.
                if (!BiometricManagerCompat.isBiometricAvailable()) {
                    SecurePreferences.setBiometricEnabled(false)
                } else {
                    if (BiometricManagerCompat.isBiometricEnrollChanged()) {
                        if (SecurePreferences.isPinEnabled()) {
                            uiState.message
                                .postValue(
                                    app.getString(R.string.cm_Mobile_BiometricChangedPin)
                                )
                        } else {
                            uiState.message
                                .postValue(
                                    app.getString(R.string.cm_Mobile_BiometricChangedMP)
                                )
                        }
                        lockManager.clear()
                    } else {
                        if (BiometricManagerCompat.isBiometricReadyForUsage()
                            || BiometricManagerCompat.shouldFallbackToDeviceCredentials()
                        ) {
                            // The prompt is posted only if the lock manager is still not blocked
                            // at this point, even though isBiometricLoginAllowed already checked
                            // it.
                            if (!lockManager.isBlocked()) {
                                loginActionType =
                                    EnLoginActionType.enLoginActionType_Bio
                                uiState.showBiometricPrompt.postValue(Unit)
                            }
                        }
                    }
                }
            }

            if (isPinLoginAllowed()) {
                // The PIN pad is built on the first resume and rebuilt on an identity switch.
                // Otherwise the existing adapter and callback are kept.
                if (isSwitchIdentity || !::pinCodeModelAdapter.isInitialized) {
                    pinCodeModel.animationQueue.reset()
                    // The cast requires the animation queue to be a PinCodeAdapter; any other type
                    // throws ClassCastException here.
                    pinCodeModelAdapter = pinCodeModel.animationQueue as PinCodeAdapter
                    initPinAdapter()
                    loginActionType = EnLoginActionType.enLoginActionType_Pin
                    uiState.showPin
                        .postValue(
                            UnlockViewState.UnlockMessage(
                                app.getString(R.string.use_pin), isBiometricLoginAllowed()
                            )
                        )
                }
            } else {
                // When master-password checking is not available and PIN is not allowed, no entry
                // UI is posted at all.
                if (isCheckMPAvailable) {
                    uiState.showMasterPassword
                        .postValue(
                            UnlockViewState.UnlockMessage(
                                "", isBiometricLoginAllowed(),
                                Preferences.isLogoutAvailable()
                            )
                        )
                }
            }
            RfLogger.debug("secure_presenter_tag", "onResume")
            ensureLockObserverIfNeeded()
        }
    }

    /**
     * launch does not suspend, so this returns as soon as onCheckMpRequested has started its job;
     * the outcome arrives through uiState and checkMpJob, not through this call.
     */
    suspend fun setSuccess() {
        withContext(Dispatchers.IO) {
            onCheckMpRequested(false)
        }
    }

    /**
     * Sends the OTP with the current password and the memorize-device settings. On success it
     * clears the OTP, force-OTP and credential-check flags, so the following
     * onCheckMpRequested(false) takes the simple login flow. Failures post the server message to
     * otpError.
     */
    suspend fun processOtp(otp: String) {
        withContext(Dispatchers.IO) {
            val err = SibErrorInfo()
            val pwd = password
            val userId = RFlib.getEmailOrOnlineUserIdOrAccountId()
            val res = RFlib.SendOTPWithCredentials(
                otp, userId, pwd,
                Preferences.isMemorizeDevice(),
                restrictionManager.getMemorizeRequired(),
                err
            )
            if (res) {
                SecurePreferences.markUnlocked()
                SecurePreferences.setOtpRequired(false)
                SecurePreferences.setForceOtp(false)
                SecurePreferences.setOtpVerified(true)
                SecurePreferences.setNeedCheckCredentials(false)
                onCheckMpRequested(false)
            } else {
                showOtpError(err.getMessage())
            }
        }
    }

    /**
     * Requests an OTP over the channel for type; only a failure is reported, by posting the error
     * message to otpError.
     */
    suspend fun requestOtp(type: CodeType) {
        withContext(Dispatchers.IO) {
            val err = SibErrorInfo()
            val pwd = password
            val res =
                RFlibSync.requestOtp(
                    RFlib.getEmailOrOnlineUserIdOrAccountId(),
                    pwd, type.toRequestType(), restrictionManager, err
                )
            withContext(Dispatchers.Main) {
                if (!res) {
                    uiState.otpError
                        .postValue(err
                    .getMessage())
                }
            }
        }
    }

    suspend fun resendRequestOtp(type: CodeType) {
        withContext(Dispatchers.IO) {
            // Same request as requestOtp, but delayed by 500 ms first.
            delay(500)
            val err = SibErrorInfo()
            val pwd = password

            val res =
                RFlibSync.requestOtp(
                    RFlib.getEmailOrOnlineUserIdOrAccountId(),
                    pwd, type.toRequestType(), restrictionManager, err
                )
            withContext(Dispatchers.Main) {
                if (!res) {
                    uiState.otpError
                        .postValue(err.getMessage())
                }
            }
        }
    }

    /**
     * Stores the text in both password fields and posts whether it meets min_password_length.
     * Example: a minimum of 8 makes "abc" invalid; when resources are null the minimum is 1, so
     * any non-empty text is valid.
     */
    fun onPasswordChanged(password: String) {
        this.password = password
        newPassword = password
        uiState.passwordValid.postValue(
            password.length >= (app.resources?.getInteger(R.integer.min_password_length)
                ?: 1)
        )
        uiState.stateChanged.postValue(Unit)
    }

    /**
     * forced is true when the preference forced OTP and false when the server answered
     * AUTH_NEED_OTP, so the UI can tell the two cases apart.
     */
    suspend fun showOtp(forced: Boolean) {
        withContext(Dispatchers.IO) {
            uiState.showOtp.postValue(forced)
        }
    }

    /**
     * Asks the server to skip the login method switch, then logs in locally and stores the
     * credentials with an empty third argument. Only when all three steps succeed does it mark the
     * session unlocked and post unlockSuccess; any failure posts sibErr.
     */
    fun skipLoginMethodSwitching() = viewModelScope.launch(Dispatchers.IO) {
        uiState.loading.postValue(true)
        val sibErr = SibErrorInfo()
        val login = RFlib.getEmailOrOnlineUserIdOrAccountId()
        val res =
            RFlib.SkipLoginMethodSwitching(login, password, sibErr)
        // The spinner is hidden right after the server call, before the local login and the
        // credential storage run.
        uiState.loading.postValue(false)
        if (!res) {
            uiState.sibError
                .postValue(sibErr)
            return@launch
        }

        val isLoggedIn =
            LoginHolder
                .getInstance()
                .login(password)

        if (isLoggedIn) {
            val resSave =
                RFlib.storeUserCredentials(
                    login, password, "", sibErr
                )
            if (resSave) {
                SecurePreferences.setNeedCheckCredentials(false)
                SecurePreferences.markUnlocked()
                uiState.unlockSuccess.postValue(Unit)
            } else {
                uiState.sibError
                    .postValue(sibErr)
            }
        } else {
            uiState.sibError
                .postValue(sibErr)
        }
    }

    suspend fun showOtpError(message: String) {
        // Posts the message as the OTP error; because postValue is used, the Main context is not
        // needed for the post itself.
        withContext(Dispatchers.Main) {
            uiState.otpError
                .postValue(message)
        }
    }

    /**
     * Stops onResume from showing the biometric prompt by itself until onBiometricPromptRequested
     * clears the flag.
     */
    fun markBiometricWaiting() {
        biometricWaiting = true
    }

    /**
     * observeForever ties the observer to no lifecycle, so it stays attached until
     * removeLockObserver runs, which onCleared does.
     */
    fun addLockObserver() {
        LoginHolder.getInstance().loginState.observeForever(lockObserver)
    }

    /**
     * Executes the CheckRequest built in checkAndSetServerPassword.
     */
    private val dataProvider = BaseDataProvider()
    /**
     * Kept in a field so removeLockObserver can detach the same instance that was attached.
     */
    private val lockObserver =
        Observer { booleanResource: DataResult<Boolean> ->
            handleBooleanResource(booleanResource)
        }


    /**
     * SUCCESS refreshes the credential repository. When the data is true and the password type is
     * MULTIPLE or ONE_MASTER, it posts loading, the type and stateChanged. ERROR hides loading and
     * reports a wrong password only if one was entered; with an empty password it just posts
     * stateChanged.
     */
    private fun handleBooleanResource(booleanResource: DataResult<Boolean>) {
        when (booleanResource.status) {
            Status.SUCCESS -> {
                credentialRepository.refresh()

                if (booleanResource.data == true) {

                    val loginType = LoginHolder.getInstance().passwordType
                    if ((loginType === LoginHolder.PasswordType.MULTIPLE) or
                        (loginType === LoginHolder.PasswordType.ONE_MASTER)
                    ) {
                        uiState.loading.postValue(true)
                        uiState.passwordType.postValue(loginType)
                        uiState.stateChanged.postValue(Unit)
                    }
                }
            }
            Status.LOADING -> {
                uiState.loading.postValue(true)
            }

            Status.ERROR -> {
                uiState.loading.postValue(false)
                if (password.isNotEmpty()) {
                    uiState.wrongPassword.postValue(Unit)
                } else {
                    uiState.stateChanged.postValue(Unit)
                }
            }

            else -> {}
        }
    }

    /**
     * Mirrors loginBySSOAndChangeMethod, but converts the account with ChangeLoginMethodToSSO.
     * Failures are posted as plain message text rather than as a SibErrorInfo, and the loading
     * field is not set.
     */
    fun changeLoginMethod() {
        Preferences.setSsoLoginInProgress(true)
        uiState.loading.postValue(true)
        postSsoUnlockJob = viewModelScope.launch(Dispatchers.IO) {
            val sibErr = SibErrorInfo()
            val credentialData = CredentialData()

            if (RFlib.ChangeLoginMethodToSSO(
                    RFlib.getEmailOrOnlineUserIdOrAccountId(),
                    password,
                    credentialData,
                    sibErr
                )
            ) {
                Preferences.setPasswordIsSso(credentialData.getPasswordIsSSO())
                if (tryEncryptRFOnlineCredentials(credentialData.getNewPassword(), sibErr)) {
                    SecurePreferences.markUnlocked()
                    SecurePreferences.setNeedCheckCredentials(false)
                    RFlib.SetLockAutoSync(false)
                    LiveDataUtils.call(uiState.unlockSuccess)
                } else {
                    uiState.message
                        .postValue(sibErr.errorText)
                }
            } else {
                uiState.message
                    .postValue(sibErr.errorText)
            }
            Preferences.setSsoLoginInProgress(false)
        }
    }

    /**
     * The login-state observer is attached only when PIN unlock is not allowed.
     */
    fun ensureLockObserverIfNeeded() {
        if (!isPinLoginAllowed()) {
            addLockObserver()
        }
    }

    /**
     * Builds a CheckRequest from the current and new passwords. When it finishes, it posts a
     * payload carrying newPassword and fromSso with the result, so onServerPasswordResult can be
     * called with the same values.
     */
    fun checkAndSetServerPassword(newPassword: String, fromSso: Boolean) {
        dataProvider.execute(
            CheckRequest(
                this.password,
                newPassword,
                restrictionManager,
                app
            ).apply {
            onFinished {
                uiState.serverPasswordResult.postValue(
                    DataResultPayload(newPassword, fromSso, it.result)
                )
            }
        })
    }

    /**
     * A successful check goes on to encrypt and store the credentials; a failed one posts the
     * request's error.
     */
    fun onServerPasswordResult(newPassword: String, fromSso: Boolean, result: CheckResult) {
        RfLogger.debug("secure_dialog", "Result " + result.isSuccess)
        if (result.isSuccess) {
            encryptRFOnlineCredentials(newPassword, fromSso)
        } else {
            uiState.sibError.postValue(result.error)
        }
    }

    fun removeLockObserver() {
        LoginHolder.getInstance().loginState.removeObserver(lockObserver)
    }

    // True when the repository reports -1 for the login, i.e. access is not blocked.
    private fun saveCredentialId(login: String): Boolean {
        credentialId = credentialRepository.getBlockedUntil(login)
        return credentialId == -1L
    }

    /**
     * The && short-circuits, so LoginHolder login is attempted only after encryption succeeds.
     * Only when both pass are the secure storage reset and the password written to the credential
     * cache and the repository.
     */
    private fun tryEncryptRFOnlineCredentials(password: String?, err: SibErrorInfo?): Boolean {
        return if (RFlib.EncryptRFOnlineCredentials(password, err) &&
            LoginHolder.getInstance().login(password)
        ) {
            resetSecureStorage()
            App.getCredentialCache().setPassword(password)
            CredentialRepository.getInstance().savePassword(password)
            true
        } else {
            false
        }
    }

    /**
     * Encrypts on IO and handles the result on Main; the SSO flag is saved only on success, and a
     * failure posts the filled-in err.
     */
    fun encryptRFOnlineCredentials(newPassword: String, fromSso: Boolean) {
        viewModelScope.launch(Dispatchers.Main) {
            val err = SibErrorInfo()
            val encrypted = withContext(Dispatchers.IO) {
                tryEncryptRFOnlineCredentials(newPassword, err)
            }
            if (encrypted) {
                Preferences.setPasswordIsSso(fromSso)
                LiveDataUtils.call(uiState.unlockSuccess)
            } else {
                uiState.sibError.postValue(err)
            }
        }
    }

    /**
     * Detaches the forever observer, so LoginHolder's loginState no longer references this view
     * model after it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        removeLockObserver()
    }

    companion object
}
