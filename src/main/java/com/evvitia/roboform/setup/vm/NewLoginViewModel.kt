/*
 * Backs a WebView log-in page with two JavaScript-facing objects: AndroidStorage holds the log-in
 * settings and account info, and AndroidBridge holds the log-in result and initial state. Both
 * load stored values on IO coroutines when built, and each setter or remover persists its change
 * through a job or RfLoginDataStore launched in viewModelScope. Page calls turn into LiveData or
 * SingleLiveEvent posts (loading, URLs to launch, results, scripts to run) that the screen
 * observes. Replies to asynchronous HTTP and PBKDF2 requests go back as script text keyed by the
 * page's request id. Server URLs are compared only after normalizeServerUrl, so initial state
 * saved for another server is dropped.
 */
package com.evvitia.roboform.setup.vm

import unnamed.NativeCrypto
import android.app.Application
import android.content.MutableContextWrapper
import android.os.Bundle
import android.util.Base64
import android.webkit.JavascriptInterface
import android.webkit.WebView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.DeviceData
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.rffs.HomeDir
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import com.evvitia.roboform.setup.data.login.ClientInfo
import com.evvitia.roboform.setup.data.login.RfLogInResult
import com.evvitia.roboform.setup.data.login.RfStoredAccountAndPasswordInfo
import com.evvitia.roboform.setup.data.login.RfStoredLogInSettingsData
import com.evvitia.roboform.setup.data.login.RfWhenToAutoLockSetting
import com.evvitia.roboform.setup.data.login.RfoConnectionInfo
import com.evvitia.roboform.LoginMethod
import com.evvitia.roboform.dagger.ComponentHolder
import com.evvitia.roboform.jscore.JsNetwork
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.web.UrlUtils
import dev.tornelor.biometric.compat.BiometricManagerCompat
import network.NetworkUtils
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.json.JSONObject
import unnamed.SingleLiveEvent
import unnamed.WebViewAssetsHandler

/**
 * Holds the page bridge state and the WebView the host hands it; the host owns the view and
 * context and sets or clears them through the setters below.
 */
class NewLoginViewModel(
    val app: Application,
) : AndroidViewModel(app) {

    companion object {
        private const val TAG = "NewLoginViewModel"

        /**
         * Full address with scheme and lower-case host, without a trailing slash, so stored and
         * current server URLs compare equal.
         */
        private fun normalizeServerUrl(url: String?): String = UrlUtils.normalizeUrl(url?.trim()).trimEnd('/')
    }

    /**
     * Flags written only by the host; locked feeds allowOffline in GetLogInSettings, and loading
     * is reset by SaveRfLogInResult and onCleared.
     */
    private var ready = false
    private var locked = false
    private var loading = false

    fun setReady(value: Boolean) {
        ready = value
    }

    fun setLocked(value: Boolean) {
        locked = value
    }

    fun setLoading(value: Boolean) {
        loading = value
    }

    fun setWebView(wv: WebView?) {
        webView = wv
    }

    fun setWebContext(ctx: MutableContextWrapper?) {
        webContext = ctx
    }

    fun setPendingValue(value: Int?) {
        pendingValue = value
    }

    /**
     * Drops stored settings (back to defaults) and account info and clears the saved initial
     * state; clearAccountData below keeps the settings.
     */
    fun clearLogInData() {
        storage.RemoveLogInSettings()
        storage.RemoveAccountAndPasswordInfo()
        bridge.clearInitialState()
    }

    fun clearAccountData() {
        storage.RemoveAccountAndPasswordInfo()
        bridge.clearInitialState()
    }

    fun getCurrentServerUrl(): String = normalizeServerUrl(WebViewAssetsHandler.getServerUrl())

    /**
     * Only ever holds the "forgotPassword" key, or an empty map when the page's data can't be
     * read; handleForgotPassword compares against it.
     */
    private val internalUrls = MutableLiveData<Map<String, String>?>()
    private val internalUrlsLive: LiveData<Map<String, String>?> = internalUrls

    /**
     * Posted from the page thread by ShowLoading, hence postValue rather than value.
     */
    private val mutableLoading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean> = mutableLoading

    /**
     * Posted by SaveRfLogInResult with the result the page just saved.
     */
    private val logInResultEvent = SingleLiveEvent<RfLogInResult>()
    val logInResultLive: LiveData<RfLogInResult> = logInResultEvent

    private val mpRestoreEvent = SingleLiveEvent<Unit>()
    val mpRestoreLive: LiveData<Unit> = mpRestoreEvent

    private val enterpriseEvent = SingleLiveEvent<Unit>()
    val enterpriseLive: LiveData<Unit> = enterpriseEvent

    private val launchUrlEvent = SingleLiveEvent<String>()
    val launchUrlLive: LiveData<String> = launchUrlEvent

    /**
     * Carries the script text built by sendPbkdf2Result and sendHttpResponse.
     */
    private val jsEvaluateEvent = SingleLiveEvent<String>()
    val jsEvaluateLive: LiveData<String> = jsEvaluateEvent

    /** Messages of the local unlock check for the lock screen to show (LockActivity.showLocalCheckMessage). */
    val localCheckEvent = SingleLiveEvent<String>()

    /** Results of the unlock check; true lets the lock screen finish the unlock. */
    val unlockCheckResult = MutableSharedFlow<Boolean>()

    /**
     * Both constructors launch their loading coroutines at once; restrictionManager is filled by
     * the init block further down, which runs after these two are built, so their constructors
     * must not read it.
     */
    private val bridge = AndroidBridge()
    private val storage = AndroidStorage()

    @Inject
    lateinit var restrictionManager: RestrictionManager

    /**
     * Held for the host; SaveRfLogInResult drops the view and context after a successful log-in,
     * and onCleared drops all three.
     */
    private var webContext: MutableContextWrapper? = null
    private var webView: WebView? = null
    private var pendingValue: Int? = null

    /** Set once the login WebView's renderer process died; its WebView is not used again. */
    var rendererGone = false

    /** Opened from the lock screen for a network log-in (its BUNDLE_NETWORK argument). */
    var networkMode = false

    /**
     * Set when the auth page load starts (AuthPageLoadTask); no biometric prompt is offered while it
     * is set (BiometricRequestBlock).
     */
    @JvmField
    var pageLoading = false

    /** Whether the login WebView is attached to a fragment's layout; cleared when it is destroyed. */
    var webViewAttached = false

    /** Set when the login screen is asked to close (NewLoginFragmentAction2). */
    @JvmField
    var closeRequested = false

    /** State of the page the login WebView shows now; reset when the next page starts. */
    class PageState {
        /** A load or HTTP error hit an auth page, so no scripts are injected into it. */
        var hasError = false
    }

    val pageState = PageState()

    fun getWebView(): WebView? = webView
    fun getWebContext(): MutableContextWrapper? = webContext
    fun getPendingValue(): Int? = pendingValue
    fun getBridge(): AndroidBridge = bridge

    /**
     * Fills restrictionManager; it has to run before the page calls GetLogInSettings or
     * handleForgotPassword is used.
     */
    init {
        ComponentHolder.getComponent().inject(this)
    }

    /**
     * Storage object the page reads and writes; the in-memory strings answer the page at once, and
     * jobs persist each change afterwards.
     */
    inner class AndroidStorage {

        /**
         * Settings used until stored ones load, after RemoveLogInSettings, and whenever the stored
         * JSON can't be parsed.
         */
        private val defaultLogInSettings = Gson().toJson(
            RfStoredLogInSettingsData(RfWhenToAutoLockSetting.Never, false),
            RfStoredLogInSettingsData::class.java
        )

        /**
         * JSON strings as the page wrote them; accountAndPassword stays null until the startup
         * load finishes or after a remove.
         */
        var logInSettings: String? = defaultLogInSettings
        var accountAndPassword: String? = null

        // Set once the page or the view model changes a value, so the startup load keeps it.
        @Volatile
        private var settingsChanged = false
        @Volatile
        private var accountChanged = false

        init {
            viewModelScope.launch(Dispatchers.IO) {
                // Stored settings replace the defaults unless they were changed meanwhile; with none
                // stored the defaults stay.
                RfLoginDataStore.getCurrentRfStoredLogInSettingsData(app)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let { if (!settingsChanged) logInSettings = it }
            }
            // Takes only the first emission of the stored log-in data.
            viewModelScope.launch(Dispatchers.IO) {
                var loaded = RfLoginDataStore.observeLogInDataWithMode(app).first()
                if (loaded.isNullOrEmpty()) {
                    // Nothing stored yet: rebuild the info from the saved master password and account data
                    val sp = App.appContext?.let { SecureDataStore.getInstance(it) }
                    // Password fallback order: in TIX mode the secure store is asked with its PIN,
                    // then without arguments, and last RFlib's online password.
                    var password = ""
                    sp?.let {
                        val err = AndroidKeyStoreException()
                        val args = Bundle()
                        if (sp.mode == SecureDataStore.Mode.TIX) {
                            args.putString("com.evvitia.roboform.secure.bundle_pin", sp.getPin(err))
                        }
                        password = sp.getPassword(args, err) ?: ""
                        if (password.isEmpty()) {
                            password = sp.getPassword(Bundle(), err) ?: ""
                        }
                    }
                    if (password.isEmpty()) {
                        password = RFlib.getOnlinePassword(SibErrorInfo())
                    }
                    val user = RFlib.getRFOAccountEmail(SibErrorInfo())
                    // Rebuilt info: normalized server URL, account id, email, the stored login
                    // token or, if that is empty, one computed from email and password, the device
                    // id, and true.
                    val con = RfStoredAccountAndPasswordInfo(
                        normalizeServerUrl(WebViewAssetsHandler.getServerUrl()),
                        DataStoreHelper.getAccountId(app),
                        user,
                        DataStoreHelper.getLoginToken(app).ifEmpty { RFlib.getLoginToken(user, password) },
                        RFlib.GetRfGetRFODeviceData().deviceId,
                        true
                    )
                    loaded = Gson().toJson(con, RfStoredAccountAndPasswordInfo::class.java)
                }
                // Skipped when the page already wrote or removed the info, so a slow load can't
                // overwrite newer data.
                if (!accountChanged) accountAndPassword = loaded
            }
        }

        /**
         * Returns null before the startup load ends or after RemoveAccountAndPasswordInfo.
         */
        @JavascriptInterface
        fun GetAccountAndPasswordInfo(): String? {
            return accountAndPassword
        }

        // The values the store jobs persist; an absent value is stored as "".
        fun getAccountAndPasswordInfo(): String = accountAndPassword.orEmpty()

        fun getLogInSettingsValue(): String = logInSettings.orEmpty()

        @JavascriptInterface
        fun GetLogInSettings(): String {
            // Missing or unparseable settings fall back to the defaults (auto-lock Never, false).
            val obj = try {
                Gson().fromJson<RfStoredLogInSettingsData>(logInSettings, RfStoredLogInSettingsData::class.java)
                    ?: Gson().fromJson<RfStoredLogInSettingsData>(defaultLogInSettings, RfStoredLogInSettingsData::class.java)
            } catch (t: Throwable) {
                RfLogger.error(TAG, "GetLogInSettings", t)
                Gson().fromJson<RfStoredLogInSettingsData>(defaultLogInSettings, RfStoredLogInSettingsData::class.java)
            }
            // Offline is disabled only when policy forbids offline access and the device is
            // offline at the same time; either alone leaves it allowed.
            val disableOffline = !restrictionManager.isAllowOfflineAccess() && !NetworkUtils.isOnline()
            // Blocks the calling page thread until the job answers; a true answer from it turns
            // allowOffline off.
            val masterPasswordChanged = runBlocking(Dispatchers.IO) {
                GetLogInSettingsJob(this@NewLoginViewModel).run()
            }

            // allowOffline is true only when the screen isn't locked, offline isn't disabled, and
            // the job reported false; for example, locked set to true gives false whatever the
            // network.
            obj.allowOffline = !isLocked() && !disableOffline && !masterPasswordChanged

            return Gson().toJson(obj, RfStoredLogInSettingsData::class.java)
        }

        @JavascriptInterface
        fun SetAccountAndPasswordInfo(params: String?) {
            try {
                accountChanged = true
                accountAndPassword = RfLoginDataStore.unwrapQuotedJson(params)
                viewModelScope.launch {
                    SetAccountAndPasswordInfoJob(this@NewLoginViewModel, this@AndroidStorage).run()
                }
            } catch (exc: Exception) {
                RfLogger.error(TAG, "SetAccountAndPasswordInfo", exc)
            }
        }

        @JavascriptInterface
        fun SetLogInSettings(params: String?) {
            try {
                val str = RfLoginDataStore.unwrapQuotedJson(params)
                settingsChanged = true
                // An empty string is kept as null: the store job then writes "", and
                // GetLogInSettings gets null from Gson for it and falls back to the defaults.
                logInSettings = if ((str != null) && str.length > 0) str else null
                viewModelScope.launch {
                    SetLogInSettingsJob(this@NewLoginViewModel, this@AndroidStorage).run()
                }
            } catch (exc: Exception) {
                RfLogger.error(TAG, "SetLogInSettings", exc)
            }
        }

        @JavascriptInterface
        fun RemoveLogInSettings() {
            RfLogger.debug(TAG, "RemoveLogInSettings")
            settingsChanged = true
            // Resets to the defaults rather than null, so GetLogInSettings keeps parsing a real
            // object.
            logInSettings = defaultLogInSettings
            viewModelScope.launch {
                RemoveLogInSettingsJob(this@NewLoginViewModel, this@AndroidStorage).run()
            }
        }

        @JavascriptInterface
        fun RemoveAccountAndPasswordInfo() {
            RfLogger.debug(TAG, "RemoveAccountAndPasswordInfo")
            // Marks the info as changed so a startup load still running won't put the old value
            // back.
            accountChanged = true
            accountAndPassword = null
            viewModelScope.launch {
                RemoveAccountAndPasswordInfoJob(this@NewLoginViewModel, this@AndroidStorage).run()
            }
        }
    }

    inner class AndroidBridge {

        private var logInResult: RfLogInResult? = null
        private var initialState: String? = null
        /**
         * Read once when the bridge is built; every connection info reuses it.
         */
        private val deviceData: DeviceData = RFlib.GetRfGetRFODeviceData()

        init {
            viewModelScope.launch(Dispatchers.IO) {
                try {
                    // Loads the last saved result and initial state; the rest runs only when no
                    // result was saved.
                    logInResult = RfLoginDataStore.getCurrentLogInResult(app)
                    initialState = RfLoginDataStore.getCurrentRfInitialLogInState(app)
                    if (logInResult == null) {
                        // No stored result yet: build one from the saved master password and account data
                        val sp = App.appContext?.let { SecureDataStore.getInstance(it) }
                        var password = ""
                        sp?.let {
                            val err = AndroidKeyStoreException()
                            val args = Bundle()
                            if (sp.mode == SecureDataStore.Mode.TIX) {
                                args.putString("com.evvitia.roboform.secure.bundle_pin", sp.getPin(err))
                            }
                            password = sp.getPassword(args, err) ?: ""
                            if (password.isEmpty()) {
                                password = sp.getPassword(Bundle(), err) ?: ""
                            }
                        }
                        if (password.isEmpty()) {
                            password = RFlib.getOnlinePassword(SibErrorInfo())
                        }
                        val user = RFlib.getRFOAccountEmail(SibErrorInfo())
                        // The built result carries the master password, so GetRfoLoginResult and
                        // buildConnectionInfo can hand it to the page.
                        logInResult = RfLogInResult(
                            DataStoreHelper.getAccountId(app),
                            user,
                            DataStoreHelper.getLoginToken(app).ifEmpty { RFlib.getLoginToken(user, password) },
                            deviceData.deviceId.orEmpty(),
                            normalizeServerUrl(WebViewAssetsHandler.getServerUrl()),
                            password
                        )
                    }
                } catch (exc: Exception) {
                    RfLogger.error(TAG, "init", exc)
                    // Any failure leaves an empty result, so GetRfoLoginResult still serializes an
                    // object instead of null.
                    logInResult = RfLogInResult()
                }
            }
        }

        /**
         * Account fields are null until the init coroutine has set logInResult; the server URL is
         * read afresh on each call.
         */
        fun buildConnectionInfo(): RfoConnectionInfo {
            return RfoConnectionInfo(
                logInResult?.accountId,
                ClientInfo(),
                deviceData.deviceDescription,
                deviceData.deviceId,
                logInResult?.loginToken,
                logInResult?.password,
                normalizeServerUrl(WebViewAssetsHandler.getServerUrl()),
                false
            )
        }

        @JavascriptInterface
        fun ShowLoading(visible: Boolean) {
            RfLogger.debug(TAG, "ShowLoading")
            mutableLoading.postValue(visible)
        }

        @JavascriptInterface
        fun LaunchWebAuthFlow(url: String) {
            val launchUrl = if (url.contains("prompt")) url else "$url&prompt=login"
            launchUrlEvent.postValue(launchUrl)
        }

        @JavascriptInterface
        fun OnInternalUrls(params: String?) {
            try {
                // A null argument becomes "", which JSONObject rejects, so it lands in the
                // empty-map branch like a missing key does.
                val obj = JSONObject(params ?: "")
                internalUrls.postValue(
                    mapOf(
                        "forgotPassword" to obj.getString("forgotPassword")
                    )
                )
            } catch (exc: Exception) {
                internalUrls.postValue(emptyMap())
            }
        }

        @JavascriptInterface
        fun SendHttpRequest(params: String?, requestId: String) {
            RfLogger.debug(TAG, "AndroidBridge::SendHttpRequest [Async] id:$requestId")
            // Runs off the page thread; the page gets no return value and waits for the reply
            // script.
            viewModelScope.launch(Dispatchers.IO) {
                // The reply goes back through sendHttpResponse with the same requestId, so the
                // page can match it to its request.
                // A failed request is answered in the shape of a response, with ok false.
                val result = try {
                    val request = Gson().fromJson(params, HttpRequest::class.java)
                        ?: throw IllegalArgumentException("Empty request")
                    JsNetwork.makeHttpRequest(request)
                } catch (t: Throwable) {
                    RfLogger.error(TAG, "SendHttpRequest", t)
                    buildErrorResponse(t.message)
                }
                sendHttpResponse(requestId, result)
            }
        }

        @JavascriptInterface
        fun nativePbkdf2(parameters: String, requestId: String) {
            viewModelScope.launch(Dispatchers.IO) {
                // Hashes on IO with this bridge and request id, so the page thread returns at
                // once.
                NativePbkdf2Task(parameters, this@AndroidBridge, requestId).run()
            }
        }

        /**
         * The new auth bridge's synchronous PBKDF2: returns the hash, or throws when the native
         * call gives none. Runs on the caller's (IO) dispatcher.
         */
        fun nativePbkdf2(data: String): String =
            RFlib.PBKDF2_HMAC(data).takeIf { it.isNotEmpty() } ?: error("Native hashing failed")

        /**
         * The new auth bridge's native crypto operation on a JSON request; returns its JSON result.
         */
        fun nativeCrypto(data: String): String = NativeCrypto.runOperation(data)

        fun sendPbkdf2Result(id: String?, ok: Boolean, text: String?) {
            // JSONObject.quote turns id and text into escaped JavaScript string literals; the if
            // guard makes the script do nothing when the page defines no handler.
            val js = "if(window.onNativePbkdf2Result) " +
                    "window.onNativePbkdf2Result(${JSONObject.quote(id)}, $ok, ${JSONObject.quote(text)});"
            jsEvaluateEvent.postValue(js)
        }

        /**
         * Built afresh on each call, so it reflects the current server and whatever logInResult
         * holds now.
         */
        @JavascriptInterface
        fun GetRfoConnectionInfo(): String? {
            return Gson().toJson(buildConnectionInfo(), RfoConnectionInfo::class.java)
        }

        @JavascriptInterface
        fun GetAffId(): String? {
            RfLogger.debug(TAG, "AndroidBridge::GetAffId ")
            return null
        }

        /**
         * Gson writes "null" when the init coroutine hasn't set a result yet.
         */
        @JavascriptInterface
        fun GetRfoLoginResult(): String? {
            return Gson().toJson(logInResult, RfLogInResult::class.java)
        }

        @JavascriptInterface
        fun OnBeforeSetup(params: String?) {
            RfLogger.debug(TAG, "OnBeforeSetup")
        }

        @JavascriptInterface
        fun OnBeforeShowSetupForm(params: String?) {
            RfLogger.debug(TAG, "OnBeforeShowSetupForm")
        }

        @JavascriptInterface
        fun OnBeforeShowCreateAccountForm(params: String?) {
            RfLogger.debug(TAG, "OnBeforeShowCreateAccountForm")
        }

        @JavascriptInterface
        fun OnBeforeShowUnlockWithPasswordForm(params: String?) {
            RfLogger.debug(TAG, "OnBeforeShowUnlockWithPasswordForm")
        }

        @JavascriptInterface
        fun OnServerOfferedWebAuthnLogIn(params: String?) {
            RfLogger.debug(TAG, "OnServerOfferedWebAuthnLogIn")
        }

        @JavascriptInterface
        fun OnDeviceUnauthorized() {
            RfLogger.debug(TAG, "OnDeviceUnauthorized")
        }

        /**
         * Answers false for any input.
         */
        @JavascriptInterface
        fun IsPasswordCompromised(params: String?): Boolean {
            RfLogger.debug(TAG, "IsPasswordCompromised")
            return false
        }

        @JavascriptInterface
        fun OnAccountCreated(id: String?, user: String?, pass: String?, url: String?) {
            RfLogger.debug(TAG, "OnAccountCreated")
        }

        /**
         * The new auth bridge's form of the account-created event (email, password, uid, sid and
         * optional user data).
         */
        fun OnAccountCreated(email: String?, password: String?, uid: String?, sid: String?, userData: String?) {
            RfLogger.debug(TAG, "OnAccountCreated")
        }

        @JavascriptInterface
        fun OnLogInMethodChange(id: String?, user: String?, logInMethod: String?) {
            // Reads "type" from the method JSON, e.g. {"type":"sso"} switches to SSO and "mp" to
            // master password; any other value or unparsable input changes nothing.
            val type = runCatching {
                JSONObject(RfLoginDataStore.unwrapQuotedJson(logInMethod).orEmpty()).optString("type")
            }.getOrNull()
            when (type) {
                "sso" -> switchLogInMethod(LoginMethod.ACCOUNT_LOGIN_METHOD_SSO)
                "mp" -> switchLogInMethod(LoginMethod.ACCOUNT_LOGIN_METHOD_MASTER_PASSWORD)
            }
        }

        @JavascriptInterface
        fun OnChallengeUpdate(params: String?) {
            RfLogger.debug(TAG, "OnChallengeUpdate")
        }

        @JavascriptInterface
        fun OnInitialStateUpdated(params: String?) {
            // Kept in memory for getInitialStateForLogin and persisted; a null result is stored as
            // "".
            initialState = RfLoginDataStore.unwrapQuotedJson(params)
            viewModelScope.launch {
                RfLoginDataStore.setRfInitialLogInState(app, initialState.orEmpty())
            }
        }

        @JavascriptInterface
        fun OnBeforeAskSignInViaSSO(params: String?) {
            RfLogger.debug(TAG, "OnBeforeAskSignInViaSSO")
        }

        @JavascriptInterface
        fun OnBeforeChangeAccount(params: String?) {
            RfLogger.debug(TAG, "OnBeforeChangeAccount")
        }

        @JavascriptInterface
        fun OnBeforeForcedLogInMethodChange(params: String?) {
            RfLogger.debug(TAG, "OnBeforeForcedLogInMethodChange")
        }

        @JavascriptInterface
        fun OnBeforeForcedMasterPasswordChange(params: String?) {
            RfLogger.debug(TAG, "OnBeforeForcedMasterPasswordChange")
        }

        @JavascriptInterface
        fun OnBeforeShowUI(params: String?) {
            RfLogger.debug(TAG, "OnBeforeShowUI")
        }

        @JavascriptInterface
        fun OnRfoDoesntSupportNewAuth(): String? {
            RfLogger.debug(TAG, "OnRfoDoesntSupportNewAuth")
            return null
        }

        @JavascriptInterface
        fun OnMasterPasswordChange(params1: String?, params2: String?) {
            RfLogger.debug(TAG, "OnMasterPasswordChange")
        }

        @JavascriptInterface
        fun isCorrectPassword(pass: String?): Boolean {
            // Null or empty input throws to the page; otherwise true only when RFlib.checkPassword
            // returns 0.
            val password = pass.takeUnless { it.isNullOrEmpty() }
                ?: throw IllegalArgumentException("Master password is empty")
            return RFlib.checkPassword(password, SibErrorInfo()) == 0
        }

        @JavascriptInterface
        fun isLightTheme(): Boolean {
            RfLogger.debug(TAG, "isLightTheme")
            return Preferences.isLightTheme
        }

        @JavascriptInterface
        fun IsOffline(): Boolean {
            RfLogger.debug(TAG, "IsOffline")
            return !NetworkUtils.isOnline()
        }

        /**
         * Remembers the log-in method the account switched to, for the switch flow to pick up.
         */
        private fun switchLogInMethod(method: LoginMethod) {
            Preferences.setLoginMethodToSwitch(method)
            Preferences.setStartSwitchLoginMethod(true)
        }

        @JavascriptInterface
        fun SaveRfLogInResult(params: String?) {
            try {
                val unwrapped = RfLoginDataStore.unwrapQuotedJson(params)
                // An empty or missing payload saves a default RfLogInResult, and "" is persisted
                // for it.
                val result = if (!unwrapped.isNullOrEmpty()) {
                    Gson().fromJson(unwrapped, RfLogInResult::class.java)
                } else RfLogInResult()
                logInResult = result
                logInResultEvent.postValue(result)
                viewModelScope.launch {
                    RfLoginDataStore.setRfLogInResult(app, unwrapped.orEmpty())
                }
                // Only the in-memory state is cleared here; the stored copy stays until
                // clearInitialState or a server mismatch removes it.
                initialState = null
            } catch (exc: Exception) {
                RfLogger.error(TAG, "SaveRfLogInResult", exc)
                // On a parse failure the WebView and loading flag are left as they were.
                return
            }
            // After a saved log-in the view model lets go of the WebView and its context.
            setWebContext(null)
            setWebView(null)
            setLoading(false)
        }

        fun getInitialState(): String? = initialState

        /**
         * Clears both the in-memory and the stored copy; the store write runs later in
         * viewModelScope.
         */
        fun clearInitialState() {
            initialState = null
            viewModelScope.launch {
                RfLoginDataStore.setRfInitialLogInState(app, "")
            }
        }

        /**
         * Failure reply in the shape of a fetch-style response: ok false, status 0, the error
         * message as statusText; org.json drops the statusText key when the message is null.
         */
        fun buildErrorResponse(error: String?): String {
            return JSONObject()
                .put("ok",         false)
                .put("status",     0)
                .put("statusText", error)
                .put("url",        "")
                .put("headers",    JSONObject())
                .toString()
        }

        fun sendHttpResponse(id: String?, resultJson: String) {
            // The JSON goes over as Base64 so quotes and non-ASCII text can't break the script; in
            // the page, atob gives one character per byte, escape turns them into %XX codes, and
            // decodeURIComponent reads them back as UTF-8, e.g. "é" sent as bytes C3 A9 becomes
            // "%C3%A9" and then "é" again.
            val base64 = Base64.encodeToString(resultJson.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
            val js = "if (window.onHttpResponse) window.onHttpResponse(" +
                JSONObject.quote(id) +
                ", decodeURIComponent(escape(window.atob(" + JSONObject.quote(base64) + "))));"
            jsEvaluateEvent.postValue(js)
        }
    }

    /**
     * Prefers the state held in memory and falls back to the stored one; both go through the
     * server check.
     */
    suspend fun getInitialStateForLogin(): String? = withContext(Dispatchers.IO) {
        val cached = bridge.getInitialState()
        val state = cached ?: RfLoginDataStore.getCurrentRfInitialLogInState(app)
        initialStateForCurrentServer(state)
    }

    /**
     * Returns null for a missing, empty or literal "null" state; a state without serverURL is kept
     * as it is.
     */
    private fun initialStateForCurrentServer(stateJson: String?): String? {
        val unwrapped = RfLoginDataStore.unwrapQuotedJson(stateJson) ?: return null
        val state = unwrapped.trim()
        if (state.isEmpty() || state == "null") return null
        return runCatching {
            val serverUrl = normalizeServerUrl(JSONObject(state).optString("serverURL"))
            // A state saved for another server is dropped
            if (serverUrl.isNotEmpty() &&
                serverUrl != getCurrentServerUrl()
            ) {
                bridge.clearInitialState()
                return null
            }
            state
        }.getOrElse {
            RfLogger.error(TAG, "initialStateForCurrentServer", it)
            null
        }
    }

    /**
     * Returns true when the clicked URL is the page's forgot-password link and an event was raised
     * for it. It sets event values directly, so it must run on the main thread.
     */
    fun handleForgotPassword(url: String): Boolean {
        if (internalUrlsLive.value?.get("forgotPassword") == url) {
            // Biometric lock counts only when it's usable now (or device credentials can stand in)
            // and enrollment hasn't changed since it was set up.
            if (SecurePreferences.isBiometricLock() &&
                (BiometricManagerCompat.isBiometricReadyForUsage() ||
                    BiometricManagerCompat.shouldFallbackToDeviceCredentials()) &&
                !BiometricManagerCompat.isBiometricEnrollChanged()
            ) {
                // Non-enterprise accounts get the enterprise event; enterprise accounts get
                // master-password restore when RFlib disables it, and the enterprise event
                // otherwise.
                if (!restrictionManager.isEnterpriseAccount) {
                    enterpriseEvent.value = Unit
                    return true
                }
                if (RFlib.GetDisableMPRestore()) mpRestoreEvent.value = Unit
                else enterpriseEvent.value = Unit
                return true
            }
            // Without usable biometrics only enterprise accounts are handled; everything else
            // falls through to false.
            if (restrictionManager.isEnterpriseAccount) {
                mpRestoreEvent.value = Unit
                return true
            }
        }
        return false
    }

    fun isReady(): Boolean = ready

    fun isLocked(): Boolean = locked

    fun isLoading(): Boolean = loading

    fun getStorage(): AndroidStorage = storage

    /**
     * Drops the host-owned references; the bridge and storage objects and their flags stay as they
     * are.
     */
    override fun onCleared() {
        webContext = null
        webView = null
        pendingValue = null
        loading = false
        super.onCleared()
    }
}
