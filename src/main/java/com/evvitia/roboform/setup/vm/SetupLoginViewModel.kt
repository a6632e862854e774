/*
 * Drives the login step of setup. It checks typed credentials, runs a password or SSO login
 * through RFlib on the IO dispatcher, and turns the returned ValidateCode into posts on
 * SecureViewState plus navigation calls on the shared SetupRouterViewModel. Credentials live in
 * the SetupActivityData singleton: updateCredentials writes them, and login,
 * createEmptyStorageAndLogin and skipLoginMethodSwitching read them back. mEventSender is used as
 * soon as login is called, and restrictionManager inside its coroutine, so both lateinit fields
 * must be assigned first.
 */
package com.evvitia.roboform.setup.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.CredentialData
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.ValidateCode
import network.NetworkUtils
import com.evvitia.roboform.setup.data.SetupActivityData
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.setup.SetupRouterViewModel
import com.evvitia.roboform.setup.fragments.CodeType
import com.evvitia.roboform.util.statistics.AnalyticsSender
import kotlinx.coroutines.Dispatchers
import java.util.Date
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.LoginUiState
import login.SecureViewState
import unnamed.ServerSettings

class SetupLoginViewModel(application: Application, private val setupRouterViewModel: SetupRouterViewModel) :
    AndroidViewModel(application) {

    /**
     * Holds the coroutine started by the most recent login call; it is set back to null only when
     * launching it throws.
     */
    var loginJob: Job? = null
        private set

    /**
     * Written as a side effect of isLoginNotFound; the value -1 marks a login the store does not
     * know.
     */
    var accountId: Long = 0
        private set
    /**
     * Remembers whether the last login used SSO, so skipLoginMethodSwitching can pass the same
     * flag on when it treats its success as OK.
     */
    var ssoLogin = false

    lateinit var mEventSender: AnalyticsSender

    lateinit var restrictionManager: RestrictionManager

    private val errorInfo = SibErrorInfo()

    private val uiState = SecureViewState()

    /**
     * Wraps the same private uiState instance, so every post made here reaches whoever observes
     * loginStore.
     */
    val loginStore = LoginUiState(uiState)

    private val credentialStore: SetupActivityData = SetupActivityData.getInstance()

    var login: String = ""

    /**
     * Stores the looked-up value in accountId before comparing it. A result of -1 returns true,
     * and any other value, such as 42, returns false and leaves 42 in accountId.
     */
    fun isLoginNotFound(login: String) = credentialStore.getAccessOrTimeLimit(login).run {
        accountId = this
        accountId == -1L
    }

    /**
     * Rejects an empty password and anything over MAX_PASSWORD_LENGTH: 500 characters passes and
     * 501 fails.
     */
    private fun isValidPasswordLength(password: String): Boolean {
        return password.length in 1..MAX_PASSWORD_LENGTH
    }

    /**
     * Called after a license-expired result. On success it clears progress, records the storage
     * creation time and routes to the cache update. On failure it posts the error only when an app
     * context is available.
     */
    fun createEmptyStorageAndLogin() {
        viewModelScope.launch {
            val login = credentialStore.getLogin()
            val password = credentialStore.getOnlinePassword()
            val rememberedPassword = credentialStore.getOnlinePassword()
            val success = RFlib.storeUserCredentials(login, password, rememberedPassword, errorInfo)
            if (!success) {
                App.getContext()?.let {
                    uiState.progress().postValue(false)
                    uiState.error().postValue(errorInfo.getUserMessage(it))
                }
            } else {
                uiState.progress().postValue(false)
                Preferences.setStorageCreationTime(Date().time)
                setupRouterViewModel.showUpdateCache()
            }
        }
    }

    /**
     * Posts progress and loginStarted on the caller's thread, then does the network work on IO.
     * The catch covers only the launch call itself.
     */
    fun login(sso: Boolean = false, stayLoggedIn: Boolean = false) {
        ssoLogin = sso
        mEventSender.sendLoginStarted()
        uiState.progress().postValue(true)
        uiState.loginStarted().postValue(Unit)
        try {
            loginJob = viewModelScope.launch(Dispatchers.IO) {
                // The login is saved as the online login preference before the server is
                // contacted.
                Preferences.setOnlineLogin(App.getContext(), credentialStore.getLogin())
                val data = CredentialData()
                // An SSO login sends an empty password and always passes false for staying logged
                // in. A password login forwards the caller's stayLoggedIn.
                val result = if (sso) RFlib.loginBySso(
                    credentialStore.getLogin(),
                    "",
                    restrictionManager,
                    data,
                    false, errorInfo
                )
                else
                    RFlib.validateUserCredentials(
                        credentialStore.getLogin(),
                        credentialStore.getOnlinePassword(),
                        restrictionManager,
                        data, stayLoggedIn, errorInfo
                    )
                delay(1) // yield briefly before handling the result
                // A non-empty newPassword returned in data replaces the stored credential password
                // before the result is handled.
                if (data.newPassword.isNotEmpty()) {
                    credentialStore.setCredentialPassword(data.newPassword)
                }
                processValidateUserResult(result, errorInfo, sso)
            }
        } catch (e: Throwable) {
            loginJob = null
            e.message?.apply { RfLogger.error("SetupLoginViewModel", this) }
            uiState.progress().postValue(false)
            App.getContext()?.let { uiState.error().postValue(errorInfo.getUserMessage(it)) }
        }
    }

    /** The company's single sign-on finished in the browser: the login completes as an SSO one. */
    fun handleSsoLoginEvent() {
        login(sso = true)
    }

    fun refreshServerAddress() {
        showServerAddress()
    }

    fun navigateToRouter() {
        setupRouterViewModel.restartFlow()
    }

    /**
     * Switches to the main dispatcher before any routing. The three OTP branches clear progress
     * and open the OTP screen with the matching CodeType. The OK branch leaves progress on while
     * it routes to sync.
     */
    private suspend fun processValidateUserResult(
        result: ValidateCode,
        errorInfo: SibErrorInfo,
        sso: Boolean
    ): Unit = withContext(Dispatchers.Main) {
        when (result) {
            ValidateCode.OTP_MAIL -> {
                uiState.progress().postValue(false)
                CodeType.EMAIL.apply {
                    mEventSender.sendOtpRequested(this)
                    setupRouterViewModel.showOtp(this)
                }
            }
            ValidateCode.OTP_SMS -> {
                uiState.progress().postValue(false)
                CodeType.SMS.apply {
                    mEventSender.sendOtpRequested(this)
                    setupRouterViewModel.showOtp(this)
                }
            }
            ValidateCode.OTP_GOOGLE_AUTH -> {
                uiState.progress().postValue(false)
                CodeType.TOTP.apply {
                    mEventSender.sendOtpRequested(this)
                    setupRouterViewModel.showOtp(this)
                }
            }
            // Expired consumer and admin licenses still count as a successful login. Progress is
            // cleared later, by createEmptyStorageAndLogin.
            ValidateCode.CONSUMER_LIC_EXPIRED, ValidateCode.ENTERPRISE_ADMIN_LIC_EXPIRED -> {
                mEventSender.sendLoginSuccess()

                createEmptyStorageAndLogin()
            }
            ValidateCode.ENTERPRISE_LIC_EXPIRED -> {
                mEventSender.sendLoginFailed(true)
                uiState.enterpriseLicenseExpired().postValue(Unit)
                uiState.progress().postValue(false)
            }
            ValidateCode.OK -> {
                mEventSender.sendLoginSuccess()

                setupRouterViewModel.showSync()
                credentialStore.updateAttempts()
            }
            ValidateCode.CHANGE_PASSWORD -> {
                mEventSender.sendLoginSuccess()

                uiState.progress().postValue(false)
                // For a password login the first argument is null and the text is the forced
                // master-password change. For SSO both strings switch to the SSO error pair.
                setupRouterViewModel.postResult(
                    if (sso) R.string.cm_NeedToSetup_Error else null,
                    if (sso) R.string.cm_SwitchLoginMethod_ToMP_Error
                    else R.string.cm_RFOSync_ForceMasterPasswordChange_Text2
                )
                credentialStore.updateAttempts()
            }
            ValidateCode.SKIP_SWITCH_SSO -> {
                uiState.progress().postValue(false)
                uiState.skipSwitchSso().postValue(Unit)
            }
            else -> {
                uiState.progress().postValue(false)
                mEventSender.sendLoginFailed(false)

                if (NetworkUtils.isOnline()) {
                    App.getContext()?.let { uiState.error().postValue(errorInfo.getUserMessage(it)) }
                } else {
                    App.getContext()?.apply {
                        uiState.error()
                            .postValue("${errorInfo.getUserMessage(this)}\n${App.getContext()?.getString(R.string.check_your_network_connection)}")
                    }
                }
            }
        }
    }

    /**
     * Sets progress on and does not clear it here. Server settings and stored credentials are
     * wiped before the server chooser opens.
     */
    fun resetLoginSession() {
        uiState.progress().postValue(true)
        ServerSettings.reset(App.getContext())
        credentialStore.clearCredentialData()
        setupRouterViewModel.openChooseServerFragment()
    }

    /**
     * On success this reuses the OK path, so the user is routed to sync. On failure it posts
     * errorInfo.message as it stands, or an empty string, instead of the localized user message.
     */
    fun skipLoginMethodSwitching(): Job = viewModelScope.launch(Dispatchers.IO) {
        uiState.progress().postValue(true)
        val success = RFlib.SkipLoginMethodSwitching(
            credentialStore.getLogin(),
            credentialStore.getOnlinePassword(),
            errorInfo
        )
        uiState.progress().postValue(false)
        if (success) {
            processValidateUserResult(ValidateCode.OK, errorInfo, ssoLogin)
        } else {
            uiState.error().postValue(errorInfo.message ?: "")
        }
    }

    /**
     * A default server posts only a signal. A custom server posts a pair of address text and port
     * text, where a port such as "8443" becomes the formatted port string.
     */
    fun showServerAddress() {
        ServerSettings.apply {
            if (!isCustomServer(App.getContext())) {
                uiState.defaultServer().postValue(Unit)
            } else {
                App.getContext()?.let {
                    val serverPort = getPort(App.getContext())
                    uiState.serverAddress().postValue(
                        Pair(
                            it.resources.getString(
                                R.string.setup_server_address,
                                getAddress(App.getContext())
                            ),
                            // the default HTTPS port is not shown
                            if (serverPort == "443") "" else it.resources.getString(
                                R.string.setup_server_port,
                                serverPort
                            )
                        )
                    )
                }
            }
        }
    }

    fun updateCredentials(email: String, password: String, sso: Boolean) {
        credentialStore.setCredentials(email.trim(), password)
        if (isValidLogin(credentialStore.getLogin()) &&
            (sso || isValidPasswordLength(credentialStore.getOnlinePassword()))
        ) {
            uiState.credentialsValid().postValue(true)
        } else {
            uiState.credentialsValid().postValue(false)
        }
    }

    /**
     * Only emptiness is checked, and an email of spaces alone fails once updateCredentials has
     * trimmed it.
     */
    fun isValidLogin(login: String): Boolean {
        return login.isNotEmpty()
    }

    companion object {
        /**
         * The upper bound used by isValidPasswordLength.
         */
        const val MAX_PASSWORD_LENGTH = 500
    }
}
