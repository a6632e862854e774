/*
 * Keeps one script engine per browser tab and carries messages in both directions between native
 * code and the scripts, plus a pipeline that pushes breach updates to open pages. Engines live in
 * `EngineSlot` objects held in an LRU cache keyed by tab id. Each slot has its own coroutine scope
 * and a dispatcher with limited parallelism. Native events such as fills, passkey and TOTP
 * results, or pause and resume are turned into wrapped scripts by `createJsonFunctionCallScript`;
 * each one is evaluated only after `checkIfReady` has waited for the slot's setup job and
 * confirmed the engine is ready. Scripts call back through the three callbacks that
 * `setupCallbacks` installs, and these dispatch by method or name to handlers that read tab state,
 * forward messages to content scripts or call into `RFlib`. Breach work runs separately: paths
 * from `checkBreaches` and the pending-paths observer go into a shared flow, whose collector runs
 * on a private two-thread pool.
 */
package com.evvitia.roboform.jscore

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.models.CallCommand
import com.evvitia.roboform.jsruntime.JsEngine
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import com.evvitia.roboform.setup.data.login.RfLogInResult
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.jsinterface.StartPageNativelib
import dev.tornelor.common.contextprovider.AndroidContext
import unnamed.SingleLiveEvent
import unnamed.TotpJsBridge
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.evvitia.lib_util.data.FileType
import com.evvitia.roboform.filesystem.fileitem.FileItem
import com.evvitia.roboform.filesystem.provider.IdentityInfoData
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.jscore.models.nativeaction.NativeAction
import com.evvitia.roboform.jscore.models.nativeaction.NativeActionIdentifier
import com.evvitia.roboform.util.statistics.AnalyticsSender
import com.evvitia.roboform.web.TabCommand
import com.evvitia.roboform.util.localehelper.LocaleHelper
import java.net.URL
import org.json.JSONArray
import org.json.JSONObject
import com.evvitia.roboform.util.FillerUtils
import com.evvitia.lib_util.data.isFolder
import com.evvitia.roboform.web.UrlUtils
import unnamed.WebViewAssetsHandler
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.Tab
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.collection.LruCache
import com.evvitia.roboform.jscore.models.FillRetCode
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.hideKeyboard
import kotlinx.coroutines.CoroutineExceptionHandler
import com.evvitia.roboform.R.string as RString
import unnamed.DialogWindowHelper
import kotlin.jvm.internal.Ref
import com.evvitia.lib_util.wearcommon.passkeys.PasskeyStoredData
import com.evvitia.roboform.jscore.models.PasskeySelectionResult
import java.io.ByteArrayOutputStream
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope


/**
 * Owns the per-tab script engine slots, the breach-update pipeline and the cached login
 * info for the tabs in tabControl.
 */
class JSRoboFormEngine private constructor(
    val tabControl: TabControl,
    private val restrictionManager: RestrictionManager,
    private val fileSystemProvider: FileSystemProvider
) {

    // The app's user login info
    private var rfLogInResult: RfLogInResult? = null

    /**
     * Holds the engine whose callback is running on the current thread, so a handler can tell
     * which tab's script called it. It is set and cleared around every callback in
     * `setupCallbacks`, and `callbackTabId` reads it.
     */
    private val callbackEngine: ThreadLocal<JsEngine?> = ThreadLocal()

    /**
     * Set by `setViewModel`. The `getIconByUrl` branch dereferences it with `!!`, so that call
     * fails until a view model has been set.
     */
    private var webPageViewModel: WebPageViewModel? = null

    /**
     * Slots keyed by tab id, at most `MAX_ENGINE_CACHE` (10) of them. All lookups, inserts and
     * removals in this class hold the cache's own monitor. When an eleventh tab gets a slot, the
     * least recently used entry drops out of the map.
     */
    internal val engineCache = LruCache<Long, EngineSlot>(MAX_ENGINE_CACHE)

    /**
     * Assigned in `init` to a dispatcher over a work-stealing pool of parallelism 2. The breach
     * collector, `forceUpdateBreaches` and `checkBreaches` launch their work here, apart from the
     * per-tab engine scopes.
     */
    private var breachesCoroutineScope: CoroutineScope

    private val startPageNativeLibWrapper: StartPageNativelib

    /**
     * Per-tab flag for whether in-page UI is showing, holding up to 100 tabs. A tab with no entry
     * reads as false in `isInPageUiShown`. A tab's entry is dropped when a load is requested or
     * the tab is removed, and every entry is dropped by `clearAllEnv`.
     */
    internal val isInPageUiShownMap = LruCache<Long, Boolean>(100)

    /**
     * Resolved on every read: the app context, or the provider's context when the app has none
     * yet.
     */
    private val context: Context get() = App.appContext ?: AndroidContext.o()

    private val passkeysHandler: PasskeysHandler

    private val totpHandler: TotpJsBridge

    private val haveIdentityMutableLiveData: SingleLiveEvent<Boolean>

    /**
     * Read-only view of the single-event live data, which starts out false; only the mutable twin
     * above can post to it.
     */
    val haveIdentityLiveData: LiveData<Boolean>

    private val identityTypesMutableLiveData: SingleLiveEvent<String?>

    /**
     * Read-only view of the identity-types single-event live data, which starts with no value.
     */
    val identityTypesLiveData: LiveData<String?>

    /**
     * Property initializers and `init` blocks run in declaration order. The scope, the handlers
     * and the live data must therefore be assigned before `warmupEngine`, which already creates a
     * slot through `getOrCreateSlot`. `updateBreachesFlow` and the breach sets are initialized
     * later, in the second block.
     */
    init {
        // Two worker threads back `breachesCoroutineScope`, so breach work does not compete with
        // the tabs' engine dispatchers.
        val executor = Executors.newWorkStealingPool(2)
        breachesCoroutineScope = CoroutineScope(executor.asCoroutineDispatcher())
        startPageNativeLibWrapper = StartPageNativelib()
        // Both handlers receive the engine while it is still being built; they should not call
        // back into it from their constructors.
        passkeysHandler = PasskeysHandler(this)
        totpHandler = TotpJsBridge(this)
        haveIdentityMutableLiveData = SingleLiveEvent(false)
        haveIdentityLiveData = haveIdentityMutableLiveData
        identityTypesMutableLiveData = SingleLiveEvent()
        identityTypesLiveData = identityTypesMutableLiveData

        // Only creates the slot for the current tab and waits on it. The engine itself is built
        // later by `setupEnv`.
        warmupEngine()

        // Obtain static RfLogINResult info
        App.appScope.launch(Dispatchers.IO) {
            try {
                val context = App.appContext ?: AndroidContext.o()

                // Takes only the first stored value. A missing or empty string means no cached
                // login, and the info is then rebuilt from the other sources below.
                val json = RfLoginDataStore.observeLogInData(context).first() ?: ""
                rfLogInResult = if (json.isEmpty()) {
                    null
                } else {
                    // A stored string that Gson cannot parse is treated the same as no cached
                    // login: the result is null and the rebuild path runs.
                    try {
                        Gson().fromJson(
                            json,
                            RfLogInResult::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                }

                // A parsed cached login is used as it is; none of the lookups below run.
                if (rfLogInResult != null)
                    return@launch

                // The password is looked up in order: the secure store's password, then its
                // decoded stored password, then `RFlib.getOnlinePassword`. Each later source is
                // tried only when the earlier ones gave an empty string.
                var onlinePasskey: String? = ""
                if (onlinePasskey.isNullOrEmpty() && context != null) {
                    val secureDataStore = SecureDataStore.getInstance(context)
                    val value = Bundle()
                    val exception = AndroidKeyStoreException()
                    // In `TIX` mode the PIN is read first and put into the bundle under this key,
                    // so that `getPassword` can use it.
                    if (secureDataStore.mode === SecureDataStore.Mode.TIX) {
                        val pin = secureDataStore.getPin(exception)
                        value.putString("com.evvitia.roboform.secure.bundle_pin", pin)
                    }
                    onlinePasskey = secureDataStore.getPassword(value, exception) ?: ""
                    if (onlinePasskey.isEmpty()) {
                        onlinePasskey = secureDataStore.decodeStoredPassword(exception) ?: ""
                    }
                }
                if (onlinePasskey.isNullOrEmpty()) {
                    onlinePasskey =
                        RFlib.getOnlinePassword(SibErrorInfo())
                }
                // The account email comes from `RFlib`. The account id and login token come from
                // the data store, and an empty token is replaced by one `RFlib` derives from the
                // email and password.
                val accountMail = RFlib.getRFOAccountEmail(SibErrorInfo())
                val accountId = DataStoreHelper.getAccountId(context)
                var loginToken = DataStoreHelper.getLoginToken(context)
                if (loginToken.isEmpty()) loginToken =
                    RFlib.getLoginToken(accountMail, onlinePasskey)
                val deviceId =
                    RFlib.GetRfGetRFODeviceData().deviceId ?: ""

                rfLogInResult = RfLogInResult(
                    accountId, accountMail, loginToken, deviceId,
                    UrlUtils.normalizeUrl(WebViewAssetsHandler.getServerUrl()?.trim()).trimEnd('/'), onlinePasskey
                )
            } catch (e: Exception) {
                RfLogger.error(
                    "JSRoboFormEngine",
                    "init",
                    e
                )
                // On any failure an empty `RfLogInResult` is stored, so later reads see an object
                // rather than null.
                rfLogInResult = RfLogInResult()
            }
        }
    }

    /**
     * Has no replay and no buffer of its own, so `emit` suspends until the collector accepts a
     * value. The `buffer(1000)` on the collector side lets up to 1000 values queue while a page is
     * being handled.
     */
    private val updateBreachesFlow = MutableSharedFlow<String>()

    /**
     * Thread-safe set of keys still waiting for a breach update. It holds both item uids added by
     * `getUpdateUserDataItemBreaches` and page URLs added by the collector when a page is not
     * ready.
     */
    private val waitBreachesItems: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Paths already handed to the breach pipeline. `checkBreaches` skips any path found here, so a
     * repeated request for the same path is not queued again.
     */
    val bufferBreachesItems: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /**
     * Passes each value from the file system's pending paths to `updateBreaches`. It is registered
     * with `observeForever` below and removed in `clearAllEnv`.
     */
    private val updateBreachObserver = Observer<String?> { password ->
        updateBreaches(this@JSRoboFormEngine, password)
    }

    init {
        // The collector runs for the whole life of `breachesCoroutineScope`. For each emitted path
        // it walks every cached web view and either updates the page now or marks it as waiting.
        breachesCoroutineScope.launch(Dispatchers.IO) {


            updateBreachesFlow
                .buffer(1000)
                .collect {
                    // The whole step is skipped only when the restriction returns true; a null
                    // result counts as breach checking being allowed.
                    if (restrictionManager.isPasswordBreachDisabled() != true) {
                        bufferBreachesItems.add(it)
                        // Walks a snapshot, so web views added or removed while this loop runs do
                        // not disturb it.
                        val entries = tabControl.getWebViewCache().snapshot().values.iterator()
                        while (entries.hasNext()) {
                            RfLogger.debug(
                                "JSRoboFormEngine",
                                "readyfromJsRunBreaches"
                            )

                            // Skips views that have been garbage collected and views whose
                            // listener is not an `IPlatformTaskListener`.
                            val taskListener =
                                entries.next().get()?.taskListener as? IPlatformTaskListener ?: continue
                            // Only a visible page that loaded with state OK and has no
                            // user-modified fields is updated at once, and its URL is removed from
                            // the waiting set. Any other page's URL is added to that set.
                            if (taskListener.isVisible()
                                && taskListener.processStatus == (IDomContentLoaded.PageState.OK.toString())
                                && !taskListener.isFieldModified
                            ) {
                                handleBreachUpdate(this@JSRoboFormEngine, url = taskListener.url)
                                waitBreachesItems.remove(taskListener.url)
                            } else {
                                waitBreachesItems.add(taskListener.url)
                            }
                        }
                    }
                }
        }
        fileSystemProvider.pendingPathsData.observeForever(
            updateBreachObserver
        )
    }

    /**
     * Sends `SaveTotpResult`, with `totp_saved` set to the flag, to the tab's engine once it is
     * ready. If the engine is not ready or the script fails, the error is logged and nothing is
     * retried.
     */
    fun setSaveTotpResult(isSaved: Boolean, tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                checkIfReady(tabId).evaluateScript(
                    createJsonFunctionCallScript(
                        "CallCommand",
                        CallCommand(tabId, "SaveTotpResult", "totp_saved", isSaved)
                    )
                )
                RfLogger.debug(
                    "JSRoboFormEngine",
                    "setSaveTotpResult $isSaved<"
                )
            } catch (e: Throwable) {
                RfLogger.debug(
                    "JSRoboFormEngine",
                    "setSaveTotpResult tabId $tabId"
                )
                RfLogger.exception(
                    "JSRoboFormEngine",
                    e
                )
            }
        }
    }

    /**
     * The same view model goes to the passkey and TOTP handlers, so their UI calls use the page
     * the engine uses.
     */
    fun setViewModel(webPageViewModel: WebPageViewModel) {
        this.webPageViewModel = webPageViewModel
        passkeysHandler.webPageViewModel = webPageViewModel
        totpHandler.webPageViewModel = webPageViewModel
    }

    /**
     * Per-tab page state, created the first time it is needed through `getState`. `removeTab`
     * deletes a tab's entry.
     */
    private val tabSyncStates = java.util.concurrent.ConcurrentHashMap<Long, TabSyncState>()

    /** The tab's synced page state, made on first use. */
    private fun getState(tabId: Long): TabSyncState = tabSyncStates.getOrPut(tabId) { TabSyncState() }

    /**
     * Finds the tab's web view in the cache and, on that view's thread, copies the view's state
     * into the tab's `TabSyncState`. If no view is cached for the tab, nothing happens.
     */
    fun syncPageState(tabId: Long) {
        val ref = tabControl.getWebViewCache()
        val tabs = ref.snapshot().values.mapNotNull { it.get() }
        val webView = tabs.find {
            it.tabId == tabId
        }
        webView?.post {
            webView.let {
                val result = StateUtil.updateStateFromWebView(it)
                getState(tabId).state.set(result)


                // When the URL equals the stored one, only the ignored-page check runs, on the IO
                // dispatcher. Otherwise the new URL is stored on the main thread before the check
                // runs.
                webView.currentUrl?.let { url ->
                    App.appScope.launch(Dispatchers.IO) {
                        // Any exception while reading the stored URL counts as "different", so the
                        // URL gets stored.
                        val eq = runCatching { getState(tabId).url.get() == url }
                        if (eq.getOrDefault(false)) {
                            passkeysHandler.checkIfPageIgnored(url, webView)
                            return@launch
                        }
                        withContext(Dispatchers.Main) {
                            getState(tabId).url.set(url)
                            passkeysHandler.checkIfPageIgnored(url, webView)
                        }
                    }
                }
                // The site name is stored only once the state reports it is finished, so a
                // half-loaded page keeps the previous name.
                if (result?.isFinished == true) {
                    getState(tabId).siteName.set(result.siteName)
                }
            }

        }
    }

    /**
     * Creates the current tab's slot and waits on it. Unless setup has already produced a ready
     * engine, `checkIfReady` throws `IllegalStateException`, which is only logged here.
     */
    fun warmupEngine() {
        val tabId = tabControl.currentTabId
        val engine = getOrCreateSlot(tabId)
        engine.scope.launch {
            try {
                checkIfReady(tabId)
            } catch (e: Exception) {
                RfLogger.exception(
                    "JSRoboFormEngine",
                    e
                )
            }
        }
    }

    /**
     * Read by `getUpdateUserDataItemBreaches`: the early exit and the emit after the timeout both
     * depend on this flag.
     */
    private var breachMonitoringReady = false

    /**
     * Set through `setBubbleOpen` and reset to false by `clearAllEnv`.
     */
    private var isBubbleOpen = false

    /**
     * "rfproxy": a call the background script passes on for another handler. params names it
     * ("method") with its own parameters ("params"), and it runs through the same dispatch; a
     * proxied rfproxy is not followed again.
     */
    private fun proxyCall(params: JSONObject): JSONObject? {
        val method = params.optString("method", "")
        // An empty method name, or a proxied `rfproxy`, answers with an empty object instead of
        // dispatching.
        if (method.isEmpty() || method == "rfproxy") return JSONObject()
        return backgroundJsToJavaLayer(method, params.optJSONObject("params"))
    }

    // Dispatches JSONObject-returning calls from the background script
    private fun backgroundJsToJavaLayer(method: String, params: JSONObject?): JSONObject? {
        // A null return reaches the script as an empty object, because the callback in
        // `setupCallbacks` replaces null.
        return when (method) {
            "rfproxy" -> {
                // Without params there is nothing to proxy, and the call returns null.
                if (params != null) proxyCall(params) else null
            }
            "postToCS" -> {
                if (params != null) {
                    // Forwarding happens asynchronously on the view's thread, so the script gets
                    // no reply for `postToCS`.
                    postToContentScript(params)
                }
                null
            }
            "GetOption" -> {
                // `GetOption` and `SelectOptionLists` share `getOption`, which echoes `default`
                // except for one enterprise policy.
                getOption(params)
            }
            "GetTabInfo" -> getTabInfo(params)
            "GetActiveTab" -> getActiveTab()
            "SelectOptionLists" -> getOption(params)
            "GetActiveWindowsTabIds" -> getActiveWindowsTabIds()

            else -> {
                // Unknown methods are logged and answered with an empty object, so the script does
                // not receive null.
                RfLogger.warning(TAG, "androidCallFunction: Unprocessed method $method args $params")
                JSONObject()
            }
        }
    }

    // Dispatches boolean-returning calls from the background script
    private fun backgroundJsToJavaLayerBool(method: String, params: JSONObject?): Boolean {
        // Dispatch for calls that need a boolean answer; unknown methods answer false.
        return when (method) {
            "UrlDomainMatch" -> {
                if (params != null) {
                    // `getString` throws a `JSONException` when `url1` or `url2` is missing; the
                    // error is not caught here and propagates into the callback.
                    val url1 = params.getString("url1")
                    val url2 = params.getString("url2")
                    RFlib.UrlDomainMatch(url1, url2)
                } else {
                    false
                }
            }
            "OnAutoSave" -> {
                // Answers true even when the calling tab has no web view; the save itself runs
                // later on the view's thread.
                val tabId = callbackTabId()
                val rfWebView = tabControl.webView(tabId) ?: return true
                if (params != null) onAutoSave(params, rfWebView, tabId)
                true
            }

            else -> {
                RfLogger.warning(TAG, "androidCallFunction: Unprocessed method $method args $params")
                false
            }
        }
    }

    // Dispatches value-returning calls from the background script by "name"
    private fun backgroundJsToJavaLayerGet(params: JSONObject?): Any? {

        // With null params the name is null, no branch matches, and the call falls through to the
        // warning and an empty object.
        val name = params?.getString("name")
        when (name) {
            "Sign" -> {
                RfLogger.debug(TAG, "Passkey Sign>")

                // The signature is taken first. Logging usage analytics for the current tab's host
                // may fail, for example on a URL that does not parse, but that failure is only
                // logged and the signature is still returned.
                val result = passkeysHandler.sign(params)
                try {
                    AnalyticsSender.getInstance().logPasskeyUsage(AnalyticsSender.PasskeyUsage(AnalyticsSender.PasskeyEndpointType.RFBROWSER, AnalyticsSender.PasskeyType.PUBKEY, URL(tabControl.getCurrentTab().getCurrentUrl()).host))
                } catch (ex: Throwable) {
                    RfLogger.error(TAG, ex.message, ex)
                }
                return result
            }
            "GenerateKeyPair" -> {
                RfLogger.debug(TAG, "Passkey GenerateKeyPair>")

                return passkeysHandler.generateKeyPair()
            }
            "EncodePublicKeyToDER" -> {
                RfLogger.debug(TAG, "Passkey EncodePublicKeyToDER>")

                return passkeysHandler.encodePublicKeyToDER(params)
            }

            "getIconByUrl" -> {
                val defaultStr = ""
                val url = params?.optString("url", defaultStr) ?: defaultStr
                // Loads the icon for the URL, which defaults to empty, and returns it as an
                // encoded string. This needs `setViewModel` to have run first.
                return webPageViewModel!!.iconLoader().forUrl(url).fetch().encode().asString()
            }

            "loadStringResource" -> {
                try {
                    val key = params!!.getString("key")
                    // `getIdentifier` returns 0 when no string resource has that name, and the
                    // result is then null. Any exception, including missing params, also gives
                    // null.
                    val resId = context.resources.getIdentifier(key, "string", context.packageName)
                    return if (resId != 0) context.getString(resId) else null
                } catch (ignore: Throwable) {
                    return null
                }
            }
            "GetRfoLoginResult" -> {
                // Before the background load in `init` has finished, this serializes a null value
                // and returns "null".
                return Gson().toJson(rfLogInResult, RfLogInResult::class.java)
            }

            "getProp" -> {
                // Only the first arg is read. `filler-localization` returns an object keyed by
                // that name; any other name gives an empty object.
                val args = params!!.getJSONArray("args")
                when (val argName = args.getString(0)) {
                    "filler-localization" -> {
                        val res = JSONObject()
                        res.put(argName, RFlib.RfGetFillerLocalizationJS())
                        return res
                    }

                    else -> {
                    }
                }
                return JSONObject()
            }
            "getTabInfo" -> {
                return getTabInfo(params)
            }
            "getActiveTab" -> {
                return getActiveTab()
            }
            "getActiveWindowsTabIds" -> {
                return getActiveWindowsTabIds()
            }
            "rf-api-request" -> {
                val bTime = System.currentTimeMillis()
                val args = params!!.getJSONObject("args")
                val errorInfo = SibErrorInfo()
                // Hands the request to the start page library as a string. If the error info is
                // not OK afterwards, the script gets "{}" instead of the result.
                val res = startPageNativeLibWrapper.handleRequest(args.get("request").toString(), errorInfo)

                RfLogger.debug(TAG, "GSettingsJsonRequest time=${System.currentTimeMillis() - bTime}ms; res = $res")
                return if (errorInfo.isOk()) {
                    res
                } else {
                    "{}"
                }
            }
            "ping" -> {
                return JSONObject()
            }
            "getRandomBytes" -> {
                val length = params!!.getInt("length")
                return RFlib.getRandomBytes(length)
            }
            "GenerateRandomUInt" -> {
                val max = params!!.getInt("range_max")
                // `toUInt` reinterprets the bits of a negative range, so -1 becomes 4294967295.
                return RFlib.generateRandomUInt(max.toUInt())
            }
            "PBKDF2" -> {
                try {
                    val key = params!!.optString("key")
                    val res = RFlib.PBKDF2_HMAC(key)
                    // An empty derived key, or any exception, gives null.
                    return if (res.length > 0) res else null
                } catch (e: Exception) {
                    RfLogger.error(TAG, "PBKDF2 error", e)
                    return null
                }
            }
            "GetAllIdentitiesAndContacts" -> {
                // Returns a JSON array string of the identity item paths, which is "[]" while no
                // identity view data is loaded.
                val data: IdentityInfoData? = fileSystemProvider.dataSet.identityInfoView.value
                val items = data?.items
                val result = JSONArray()

                items?.forEach {
                    result.put(it.path)
                }
                return result.toString()
            }
            "onMessage" -> {
                try {
                    val args = params!!.getJSONArray("args")
                    RfLogger.debug(TAG, "backgroundJsToJavaLayerGet: args count = ${args.length()}")
                    // The third arg picks the message. These handlers use the current tab, not the
                    // tab of the calling engine.
                    when (args.getString(2)) {
                        "OnAutoFillWebAuthnCredentials" -> {
                            RfLogger.debug(TAG, "Passkey OnAutoFillWebAuthnCredentials>")
                            return passkeysHandler.onAutoFillWebAuthnCredentials(args, tabControl.currentTabId)
                        }

                        "OnAutoSaveWebAuthnCredential" -> {
                            RfLogger.debug(TAG, "Passkey OnAutoSaveWebAuthnCredential>")

                            return passkeysHandler.onAutoSaveWebAuthnCredential(args, tabControl.getCurrentTab().getCurrentUrl(), tabControl.currentTabId)
                        }
                        "OnSaveTOTPKey" -> {
                            RfLogger.debug(TAG, "OnSaveTOTPKey>")

                            return totpHandler.saveTotpData(args, tabControl.currentTabId)
                        }
                    }

                    // A message name that matches no branch, or an arg list shorter than three,
                    // ends with an empty object.
                    RfLogger.warning(TAG, "androidCallFunction: Unprocessed args $params")
                } catch (ex: Throwable) {
                    RfLogger.error(TAG, "InPageUICallback androidCallFunction: Unknown PerformAction command", ex)
                }
                return JSONObject()
            }

            "PerformAction" -> {
                try {

                    // Each element is parsed with Gson into a `NativeAction`. An element that is
                    // not an object throws a `ClassCastException` that the catch below takes, and
                    // the remaining actions are skipped.
                    val actions = params!!.getJSONArray("args")
                    for (i in 0 until actions.length()) {
                        val action = actions.get(i) as JSONObject
                        val item = Gson().fromJson(action.toString(), NativeAction::class.java)
                        when (item.command) {
                            NativeActionIdentifier.VIEW_FILE -> {
                                RfLogger.debug(TAG, "InPageUICallback view-file " + item.path)
                                if (!item.path.isNullOrBlank()) {
                                    // Viewing and editing open the item the same way, through
                                    // `openFileItem` with the same flag and group name. A blank
                                    // path does nothing.
                                    tabControl.getCurrentTab().openFileItem(FileItem.fromPath(item.path!!), true, item.identityGroupName ?: "")
                                }
                            }
                            NativeActionIdentifier.EDIT_FILE -> {
                                RfLogger.debug(TAG, "InPageUICallback edit-file " + item.path)
                                if (!item.path.isNullOrBlank()) {
                                    tabControl.getCurrentTab().openFileItem(FileItem.fromPath(item.path!!), true, item.identityGroupName ?: "")
                                }
                            }
                            NativeActionIdentifier.DELETE_FILE -> {
                                RfLogger.debug(TAG, "InPageUICallback delete-file " + item.path)
                                if (!item.path.isNullOrBlank()) {
                                    tabControl.getCurrentTab().execute(TabCommand.Delete(FileItem.fromPath(item.path!!)))
                                }
                            }
                            NativeActionIdentifier.RENAME_FILE -> {
                                RfLogger.debug(TAG, "InPageUICallback rename-file " + item.path)
                                if (!item.path.isNullOrBlank()) {
                                    tabControl.getCurrentTab().execute(TabCommand.Rename(FileItem.fromPath(item.path!!)))
                                }
                            }
                            NativeActionIdentifier.CREATE_ITEM -> {
                                RfLogger.debug(TAG, "InPageUICallback create-file " + item.path + " " + item.type)
                                // Only identity creation is acted on; any other item type in
                                // `CREATE_ITEM` is ignored.
                                item.type?.fileType?.let {
                                    if (it == FileType.IDENTITY) {
                                        tabControl.getCurrentTab().execute(TabCommand.CreateIdentity)
                                    }
                                }
                            }
                            NativeActionIdentifier.UPDATE_MATCHES -> {
                                RfLogger.debug(TAG, "InPageUICallback update-file")
                            }
                            // Other commands are not handled here.
                            else -> {}
                        }
                    }
                } catch (ex: Throwable) {
                    RfLogger.error(TAG, "InPageUICallback androidCallFunction: Unknown PerformAction command", ex)
                }
                return JSONObject()
            }

            "_SendHttpRequest" -> {
                // Only the first arg is used; it is parsed into an `HttpRequest` and sent, and the
                // response is returned.
                val args = params!!.getJSONArray("args")
                val request = args.getJSONObject(0)
                val httpRequest = Gson().fromJson(request.toString(), HttpRequest::class.java)
                return JsNetwork.makeHttpRequest(httpRequest)
            }

            "getLocale" -> {
                val context = App.appContext ?: AndroidContext.appContext
                // Underscores become hyphens, for example "en_US" becomes "en-US". A null tag
                // falls back to "en-US".
                return LocaleHelper.getSelectedLocale(context).toLanguageTag()?.replace("_", "-") ?: "en-US"
            }

            "getTranslation" -> {
                val key = params!!.getString("key")
                // A missing key is retried with every "RI_" replaced by "CL_", and finally the key
                // itself is returned; for example, an unknown "RI_Save" tries "CL_Save", then
                // returns "RI_Save".
                var translation = RFlib.getLocalizedStringById(key)

                if (translation == null) {
                    val translation_ = RFlib.getLocalizedStringById(key.replace("RI_", "CL_"))
                    translation = translation_ ?: key
                }
                return translation
            }
        }

        // Every unmatched name, including a null name, ends here with an empty object.
        RfLogger.warning(TAG, "androidCallFunction: Unprocessed args $params")
        return JSONObject()
    }

    /**
     * Waits for a setup job still running on an existing slot; with no slot there is nothing to
     * wait for.
     */
    private suspend fun checkIfCleared(tabId: Long = tabControl.currentTabId) {
        val slot = getSlotOrNull(tabId) ?: return
        withContext(slot.dispatcher) {
            slot.setupJob?.join()
        }
    }

    /**
     * Creates the slot if needed, then joins any setup job on the slot's dispatcher, checks
     * readiness and returns the engine. Throws `IllegalStateException` when the engine is missing
     * or not yet set up, and each caller in this class catches that.
     */
    internal suspend fun checkIfReady(tabId: Long = tabControl.currentTabId): JsEngine {
        val slot = getOrCreateSlot(tabId)
        return withContext(slot.dispatcher) {
            slot.setupJob?.join()
            checkIfReadySync(tabId)
            slot.engine!!
        }
    }

    @Throws(IllegalStateException::class)
    private fun checkIfReadySync(tabId: Long = tabControl.currentTabId) {
        val slot = getSlotOrNull(tabId)
                ?: throw IllegalStateException("JSRoboFormEngine js illegal state: missing slot for tabId=$tabId")

        // Ready means no setup job is active, an engine is present, and that engine has the
        // `androidHostLog` property.
        if (slot.setupJob?.isActive == true || slot.engine == null || slot.isNotReady()) {
            throw IllegalStateException("JSRoboFormEngine js illegal state for tabId=$tabId")
        }
    }

    // Hands a message from the background script to its tab's content script ("tab_id", else the
    // tab of the calling engine).
    private fun postToContentScript(params: JSONObject) {
        // `tab_id` from the message wins; without it the message goes to the tab of the engine
        // that is calling back.
        val tabId = params.optLong("tab_id", callbackTabId())
        // A tab showing the start page takes the message through its registered target.
        val startPageTarget = startPageMessageTargets[tabId]
        if (startPageTarget != null) {
            startPageTarget.sendMessageToContentScript(params)
            return
        }
        // A message for a tab with no cached web view is dropped.
        val webView = tabControl.webView(tabId) ?: return
        val script = createJsonFunctionCallScript("CallCommand", params)
        // WebView.evaluateJavascript must run on the main thread.
        webView.post { webView.evaluateJavascript(script, null) }
    }

    /**
     * Runs the visibility checker for the message, then posts the message name to the content
     * script on the IO dispatcher.
     */
    private suspend fun checkInPageUiVisibility(method: String) {
        InPageUiVisibilityChecker(method, this).check()
        withContext(Dispatchers.IO) {
            postToContentScript(JSONObject().put("method", method))
        }
    }

    /**
     * The whole lookup-or-create step holds the cache monitor, so two callers racing on one tab id
     * get the same slot.
     */
    internal fun getOrCreateSlot(tabId: Long): EngineSlot = synchronized(engineCache) {
        engineCache[tabId] ?: run {
            // Each tab gets its own dispatcher limited to 3 parallel tasks.
            val dispatcher = Dispatchers.Default.limitedParallelism(3)
            // A new slot has no engine and no setup job; `setupEnv` fills them in.
            val newSlot = EngineSlot(tabId, dispatcher, CoroutineScope(dispatcher))
            engineCache.put(tabId, newSlot)
            return@run newSlot
        }
    }

    private fun getSlotOrNull(tabId: Long): EngineSlot? = synchronized(engineCache) {
        engineCache[tabId]
    }

    /**
     * A tab with no slot counts as not ready.
     */
    private fun jsIsNotReady(tabId: Long = tabControl.currentTabId): Boolean {
        return getSlotOrNull(tabId)?.isNotReady() ?: true
    }

    /**
     * Cancels any pending setup. If the slot has an engine and no clean job is running, a clean
     * job sends `SimulateRFTabEvents` with mode 0 to the tab's page, waits 20 s, and only then
     * removes the slot and releases the engine. Otherwise the slot is removed at once.
     */
    internal fun clearEnv(tabId: Long = tabControl.currentTabId) {
        RfLogger.d("JSRoboFormEngine", "Instance:ClearEnv tabId=$tabId")
        val slot = getSlotOrNull(tabId) ?: return
        slot.setupJob?.cancel()
        slot.setupJob = null

        if  (slot.engine != null) {
            if (slot.cleanJob?.isActive != true) {
                slot.cleanJob = App.appScope.launch(Dispatchers.IO) {
                    val rfWebView = tabControl.webView(tabId)
                    if (rfWebView != null) {
                        val events = JSONObject()
                        events.put("command_tab_id", tabId.toString())
                        events.put("mode", 0)

                        val command = CallCommand(tabId, "SimulateRFTabEvents", "events", events)
                        val script = createJsonFunctionCallScript("CallCommand", command)
                        withContext(Dispatchers.Main) {
                            rfWebView.evaluateJavascript(script, null)
                        }

                        // 1000 * 20 = 20000 ms, or 20 s. During this wait `getOrCreateSlot` still
                        // returns the old slot for this tab.
                        delay(1000 * 20)

                        RfLogger.d("JSRoboFormEngine", "Instance:ClearEnv tabId=$tabId after JS animation")
                    }

                    synchronized(engineCache) {
                        engineCache.remove(tabId)
                    }
                    slot.release("clearEnv")
                }
                // The clean job owns the rest of the teardown, so the immediate removal below does
                // not run.
                return
            }
        }
        synchronized(engineCache) {
            engineCache.remove(tabId)
        }
        // Reached when there is no engine, or when a clean job is already running. The scope is
        // cancelled only when there is no engine, so a running clean job is not cancelled.
        if (slot.engine == null) slot.scope.cancel()
    }

    // Requests a fresh GetUpdateUserDataItemBreaches round-trip from BG
    // on the engine's breaches scope.
    internal fun forceUpdateBreaches(path: String) {
        // A blank path is ignored, so no round-trip is sent.
        if (path.isBlank()) return
        breachesCoroutineScope.launch(Dispatchers.IO) {
            getUpdateUserDataItemBreaches(path)
        }
    }

    internal suspend fun getUpdateUserDataItemBreaches(itemUid: String) {

        try {
            // The request goes through the current tab's engine, whichever tab the item belongs
            // to.
            val tabId = tabControl.currentTabId

            val jsCore = checkIfReady(tabId)
            waitBreachesItems.add(itemUid)
            val command = CallCommand(tabId, "GetUpdateUserDataItemBreaches","path", itemUid)
            val script = createJsonFunctionCallScript("CallCommand", command)
            jsCore.evaluateScript(script)
            RfLogger.d("JSRoboFormEngine", "getUpdateUserDataItemBreaches send to BG script $itemUid")

            // Polls every 100 ms; after 20 polls the item is dropped, and published once breach
            // monitoring is ready.
            var i = 0
            do {
                // Returns at once when breach monitoring is ready and fewer than 10 items are
                // waiting, leaving the item in the waiting set.
                if (breachMonitoringReady && waitBreachesItems.size < 10) return
                i++
                delay(100)
                // After 20 polls of 100 ms (about 2 s), the item is removed, which ends the
                // loop. It is emitted only once breach monitoring is ready.
                if (i == 20) {
                    waitBreachesItems.remove(itemUid)
                    if (breachMonitoringReady) updateBreachesFlow.emit(itemUid)
                }
            } while (waitBreachesItems.contains(itemUid))
        } catch (e: Throwable) {
            RfLogger.e("JSRoboFormEngine", "GetUpdateUserDataItemBreaches err:$e")
        }
    }

    /**
     * With null args, `put` with a null value leaves the key out, so the script gets an empty
     * object.
     */
    private fun getOption(args: JSONObject?) : JSONObject {
        if (args == null) {
            val result = JSONObject()
            result.put("result", null)
            return result
        }

        // `getString` throws when `default` or `name` is missing; the exception is not caught
        // here.
        val default = args.getString("default")
        val name = args.getString("name")

        if (name == "FillingFromPasscardChecksDomain") {
            // Only enterprise accounts get the policy value for this option; all other accounts
            // and options get back the `default` that was sent.
            return if (restrictionManager.isEnterpriseAccount) {
                val result = JSONObject()
                result.put("result", RFlib.getPolicyFillingFromPasscardChecksDomain())
                result
            } else {
                val result = JSONObject()
                result.put("result", default)
                result
            }
        } else {
            val result = JSONObject()
            result.put("result", default)
            return result
        }
    }

    // Tab of the engine whose callback is running; the current tab when the engine has no slot.
    private fun callbackTabId(): Long {
        // Matches the engine by identity against a snapshot of the slots. A thread outside any
        // callback, or an engine whose slot is gone, maps to the current tab.
        val engine = callbackEngine.get() ?: return tabControl.currentTabId
        return synchronized(engineCache) {
            engineCache.snapshot().values.firstOrNull { it.engine === engine }?.tabId
        } ?: tabControl.currentTabId
    }

    private fun getTabInfo(args: JSONObject?) : JSONObject {
        RfLogger.d("JSRoboFormEngine", "GetTabInfo ----> ARgs: $args  ")
        // The id is -1 only when args is null; non-null args without `tab_id` make `getLong`
        // throw.
        val tabId = args?.getLong("tab_id") ?: -1L
        val tab = tabControl.tabs.find { it.tabId == tabId }

        // A missing tab, a tab that is not a web tab, or an empty tab list gets a placeholder
        // answer: empty URL and title, status "complete", not active.
        if (tabControl.getTabCount() == 0 || tab?.tabType != Tab.TabType.WEB_TAB) {
            val result = JSONObject()
            result.put("id", tabId.toString())
            result.put("url", "")
            result.put("status", "complete")
            result.put("title", "")
            result.put("windowId", "default")
            result.put("active", false)
            RfLogger.d("JSRoboFormEngine", "Respond to bg $result")
            return result
        }
        val url = tab.getCurrentUrl()
        val active: Boolean = tabControl.currentTabId == tabId

        // The status is "loading" while the tab is loading and "complete" otherwise; `active` is
        // true only for the current tab.
        val status = if (tab.isLoading()) "loading" else "complete"
        val title = tab.documentTitle

        val result = JSONObject()
        result.put("id", tabId.toString())
        result.put("url", url)
        result.put("status", status)
        result.put("title", title)
        result.put("windowId", "default")
        result.put("active", active)
        RfLogger.d("JSRoboFormEngine", "Respond to bg $result")

        return result
    }

    private fun getActiveTab() : JSONObject {
        val result = JSONObject()
        // With no tabs or no current tab, the answer is an empty object.
        if (tabControl.getTabCount() == 0 || !tabControl.hasCurrentTab()) return result
        result.put("id", tabControl.getCurrentTab().tabId.toString())
        result.put("url", tabControl.getCurrentTab().getCurrentUrl())
        result.put("status", if (tabControl.getCurrentTab().isLoading()) "loading" else "complete")
        result.put("title", tabControl.getCurrentTab().documentTitle)
        result.put("windowId", "default")
        result.put("active", true)
        // The width and height are fixed at 1024 and do not reflect the real view size.
        result.put("width", 1024)
        result.put("height", 1024)
        return result
    }

    private fun getActiveWindowsTabIds() : JSONObject {

        val result = JSONObject()
        result.put("hasData", true)

        // Only web tabs are listed, with their ids as strings; `hasData` is set to true even when
        // the list is empty.
        val tabIds = tabControl.tabs
            .filter { it.tabType == Tab.TabType.WEB_TAB }
            .map { it.tabId.toString() }
            .toTypedArray()

        result.put("tabIdArray", JSONArray(tabIds))

        return result
    }

    /** The id of the open tab showing [url], or null when none does. */
    internal fun tabIdForUrl(url: String): Long? =
        tabControl.getWebViewCache().snapshot().values.mapNotNull { it.get() }.firstOrNull { it.url == url }?.tabId

    /**
     * Both the function name and the payload text are quoted as JS string literals, and the
     * payload is parsed back inside the page. For example, "CallCommand" with {"a":1} becomes
     * window["CallCommand"](JSON.parse("{\"a\":1}")); inside the try wrapper. The payload's
     * `toString` must produce JSON.
     */
    internal fun createJsonFunctionCallScript(func: String, data: Any): String {
        val jsonFunc = JSONObject.quote(func)
        val jsonData = JSONObject.quote(data.toString())
        val callFunction = "window[$jsonFunc](JSON.parse($jsonData));"
        val script: String = getWrappedScript(callFunction)
        return script
    }

    /**
     * Logs the error and completes the deferred with false, so a waiter gets a result instead of
     * hanging.
     */
    internal fun logAndComplete(e: Throwable, cont: CompletableDeferred<Boolean>) {
        RfLogger.err("JSRoboFormEngine", e)
        cont.complete(false)
    }

    /**
     * Runs on the view's thread. It builds a passcard from the auto-save data and saves it only
     * when it differs from what the tab's filler last filled.
     */
    private fun onAutoSave(args: JSONObject, webView: RFWebView, tabId: Long) {
        webView.post {
            val fillerUtils = FillerUtils()
            val formDataStr = args.toString()
            val gotoUrl = args.optString("m_goto_url", "")
            val matchUrl = args.optString("m_match_url", "")
            val title = args.optString("title", "")

            RfLogger.d(
                "JSRoboFormEngine",
                "onAutoSave: gotoUrl = $gotoUrl,\n matchUrl = $matchUrl,\n title = $title  "
            )

            fillerUtils.prepare(formDataStr, gotoUrl, matchUrl, title, "", FileType.PASSCARD.value(), true)
            // Nothing is saved when the prepared content is empty or the form has no fields.
            if (fillerUtils.content().length() == 0)
                return@post

            val mFields = args.getJSONArray("m_fields")
            if (mFields.length() == 0)
                return@post

            val tab = tabControl.tabs.find { it.tabId == tabId }
            var formSessionFilled = tab?.formFiller

            // An update is needed when the filler has no passcard data, or when both the old and
            // new match URLs are non-empty and differ.
            var needUpdate = formSessionFilled?.passcardData == null
            if (formSessionFilled?.passcardData?.matchUrl != matchUrl && matchUrl.isNotEmpty()
                && formSessionFilled?.passcardData?.matchUrl?.isNotEmpty() == true) {
                needUpdate = true
            }

            // Runs only when the filled passcard has data and nothing has been found yet. Each of
            // its fields is matched to auto-save fields by `m_id` or `m_name`, and a non-empty
            // `m_value` that differs marks an update. For example, filled `login`="a" and
            // auto-saved `login`="b" means an update.
            if (formSessionFilled?.filled == true &&
                formSessionFilled.passcardData != null &&
                !needUpdate) {
                for (field in formSessionFilled.passcardData?.fields ?: listOf()) {
                    if (needUpdate) {
                        break
                    }
                    for (i in 0 until mFields.length()) {
                        val autoSaveField = mFields.getJSONObject(i)
                        if (field.id == autoSaveField.optString("m_id", "") ||
                            field.name == autoSaveField.optString("m_name", ""))
                        if (field.value != autoSaveField.optString("m_value", "")
                            && autoSaveField.optString("m_value", "").isNotEmpty()) {
                            RfLogger.d("JSRoboFormEngine", "Found diff : ${field.name}")
                            needUpdate = true
                            break
                        }
                    }
                }
            }

            if (!needUpdate) {
                RfLogger.d("JSRoboFormEngine", "Fields are the same")
                return@post
            }

            val slot = getOrCreateSlot(tabId)
            slot.scope.launch {
                // A return value of 0 from `saveFormPage` is treated as failure. Only a successful
                // save refreshes recent tabs, on the view's thread.
                val hasErrors = fillerUtils.saveFormPage(formDataStr, gotoUrl, args) == 0L
                if (hasErrors) {
                    RfLogger.d("JSRoboFormEngine", "Save form page Error")
                } else  {
                    webView.post { RFlib.UpdateRecentTabs() }
                }
            }
        }
    }

    /**
     * Records the fill result on the tab's filler and reacts to it: a snackbar message for each
     * failure code, a delayed retry, or, on success, the follow-up script.
     */
    private fun reactOnFRC(
        code: FillRetCode,
        silent: Boolean,
        script: String,
        view: RFWebView
    ) {
        RfLogger.debug(JS_LOG_TAG, "reactOnFRC: $code")

        // Does nothing when the view's tab, or its filler, is no longer present.
        val tab = tabControl.tabs.firstOrNull { it.tabId == view.tabId } ?: return
        val filler = tab.formFiller ?: return
        if (filler.fillResult != code) {
            filler.fillResult = code
        }
        fun toast(textId: Int, color: Int) {
            view.webPageCallbacks?.showSnackbar(textId, color)
        }
        when (code) {
            FillRetCode.NoFormsFound -> toast(RString.cm_Filler_NoFormsFound, -256)
            FillRetCode.NoMatchingFields -> toast(RString.cm_Filler_NoMatchingFields, -256)
            FillRetCode.NoDifferentFields -> toast(RString.cm_Filler_FillTheSameValues, -256)
            FillRetCode.FieldNonEmpty -> toast(
                RString.cm_Filler_FillEmptyOnlyOnMessage,
                -256
            )

            FillRetCode.TryAgain -> {
                // The retry runs after 500 ms, only while the filler allows retries; after that
                // the user sees the undefined-problem message instead.
                if (filler.canRetryFill()) {
                    view.postDelayed({
                        try {
                            filler.fill("", SibErrorInfo())
                        } catch (e: Exception) {
                            RfLogger.logException(JS_LOG_TAG, e)
                        }
                    }, 500)
                } else {
                    toast(RString.cm_Filler_UndefinedProblem, -256)

                }
            }

            FillRetCode.FieldFilled -> {
                filler.onFieldFilled()

                // The follow-up script runs on the main thread only for a fill that is not silent.
                // The keyboard is hidden in both cases.
                if (!silent) {
                    getOrCreateSlot(view.tabId).scope.launch {
                        withContext(Dispatchers.Main) {
                            view.evaluateJavascript(script, null)
                        }
                    }
                }
                hideKeyboard(view)
            }

            else -> {
                toast(RString.cm_Filler_UndefinedProblem, -16711936)
                RfLogger.error(
                    JS_LOG_TAG,
                    "androidCallFunction: Unprocessed method via rfproxy:m_max_frc"
                )
            }
        }
    }

    // region   CALL FUNCTIONS
    private fun sendFillEvent(tabId: Long, param: JSONObject) {
        // Waits until the tab's engine is ready before sending the command; if it is not ready,
        // the error is logged and the event is dropped.
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                RfLogger.debug(JS_LOG_TAG, "JS:JsLog: onCallFiller")
                val jsonFunction = createJsonFunctionCallScript("CallCommand", param)
                engine.evaluateScript(jsonFunction)
                RfLogger.debug(JS_LOG_TAG, "sendFillEvent")
            } catch (e: Throwable) {
                RfLogger.logException(JS_LOG_TAG, e)
            }
        }
    }

    // Every callback publishes its engine to callbackEngine for the duration of the call.
    internal fun setupCallbacks(jsEngine: JsEngine) {
        jsEngine.setCallFunction { cmd, param ->
            try {
                // The `finally` clears the thread-local even when a handler throws, so a later
                // call on the same thread does not see a stale engine.
                callbackEngine.set(jsEngine)
                backgroundJsToJavaLayer(cmd, param) ?: JSONObject()
            } finally {
                callbackEngine.remove()
            }
        }
        jsEngine.setGetFunction { param ->
            try {
                callbackEngine.set(jsEngine)
                backgroundJsToJavaLayerGet(param)
            } finally {
                callbackEngine.remove()
            }
        }
        jsEngine.setCallFunctionBool { cmd, param ->
            try {
                callbackEngine.set(jsEngine)
                backgroundJsToJavaLayerBool(cmd, param)
            } finally {
                callbackEngine.remove()
            }
        }
    }

    /**
     * Returns null without doing anything when the slot's engine already has `androidHostLog` or a
     * setup job exists. Otherwise it starts setup on the slot's scope and returns that job.
     */
    internal fun setupEnv(tabId: Long = tabControl.currentTabId): Job? {
        RfLogger.debug("JSRoboFormEngineInstance:", "SetupEnv for tabId=$tabId")
        val slot = getOrCreateSlot(tabId)
        if (slot.engine?.hasProperty("androidHostLog") == true || slot.setupJob != null) return null

        RfLogger.debug(JS_LOG_TAG, "Start to Setup (tabId=$tabId)")
        slot.setupJob = slot.scope.launch {
            try {
                setupEnvJobFunction(slot)
                RfLogger.debug(JS_LOG_TAG, "Setup finished (tabId=$tabId)")
            } catch (e: java.util.concurrent.CancellationException) {
                // Cancellation is rethrown so the job ends as cancelled instead of being logged as
                // an error.
                throw e
            } catch (e: Throwable) {
                RfLogger.logException(JS_LOG_TAG, e)
            } finally {
                // Clearing the job here lets `checkIfReadySync` see setup as finished, and lets a
                // later `setupEnv` try again after a failure.
                slot.setupJob = null
            }
        }
        return slot.setupJob
    }

    internal suspend fun setupEnvJobFunction(slot: EngineSlot) {
        withContext(slot.dispatcher + CoroutineExceptionHandler { _, throwable ->
            RfLogger.logException(JS_LOG_TAG, throwable)
        }) {
            RfLogger.debug(JS_LOG_TAG, "SetupEnv")

            // The engine comes from JsEngineProvider; it is stored in the slot before its scripts
            // run, and the callbacks are installed between the env scripts and the main bundle.
            setupEnvJob(slot, this@JSRoboFormEngine)

            // Runs after `setupEnvJob`, so it sees the engine that setup stored in the slot.
            RFWebView.setupPasswordsProperty(context, slot.engine, fileSystemProvider)
        }
    }

    /**
     * Shows a confirmation dialog on the view's thread and posts the user's choice back as
     * `response` in the same command object.
     */
    private fun showSensitiveFieldsDialog(
        cc: String,
        callCommand: JSONObject,
        tabId: Long
    ) {
        // Get the RFWebView for this tabId
        val webView = tabControl.webViews
            .snapshot()
            .values
            .mapNotNull { it.get() }
            .firstOrNull { it.tabId == tabId }
            ?: return

        webView.post {
            val b =
                androidx.appcompat.app.AlertDialog.Builder(
                    ContextThemeWrapper(
                        webView.context,
                        Preferences.alertDialogTheme
                    )
                )
            b.setTitle(RString.cm_SensitiveFields_Title2)
            // The first and last characters of `cc` are cut off, so "[a,b]" shows as "a,b". A
            // string shorter than 2 characters makes `substring` throw.
            b.setMessage(
                webView.context.getString(RString.cm_SensitiveFields_Text_2) + "\n" + cc.substring(
                    1,
                    cc.length - 1
                )
            )
            b.setPositiveButton(RString.ok) { _: DialogInterface?, _: Int ->
                callCommand.put("response", true)
                postResponseToBG(callCommand)
            }
            b.setNegativeButton(RString.cancel) { _: DialogInterface?, _: Int ->
                callCommand.put("response", false)
                postResponseToBG(callCommand)
            }
            val dialog = b.create()
            dialog.show()
            DialogWindowHelper.fixWindow(dialog.window)
        }
    }

    /**
     * Synchronize PageState (webview.url) with TabsManager info
     */
    private fun syncPageState(view: RFWebView, tabId: Long) {
        val tab = tabControl.tabs.firstOrNull { it.tabId == tabId }
        val url = view.url ?: "about:blank"
        RfLogger.debug(
            JS_LOG_TAG,
            "syncPageState $url && $${tab?.formFiller?.isFillAvailable()}"
        )
        tab?.updatePageState(view, view.url ?: "about:blank", isRestoring = false)
    }

    /**
     * Sends `BackPressed` to the current tab's engine, then the resume notification, so the page
     * reconnects after going back.
     */
    fun backPressed() {
        getOrCreateSlot(tabControl.currentTabId).scope.launch {
            try {
                val activeTabId = tabControl.getCurrentTab().tabId
                val jsEngine = checkIfReady(activeTabId)

                val callCommand = CallCommand(tabControl.getCurrentTab().tabId, "BackPressed")
                val jsonFunction = createJsonFunctionCallScript("CallCommand", callCommand)
                jsEngine.evaluateScript(jsonFunction)

                //notify Active web view that is resumed
                notifyWebViewResumed(tabControl.getCurrentTab().tabId, tabControl.getCurrentTab().getCurrentUrl())
            } catch (e: Exception) {
                RfLogger.logException(JS_LOG_TAG, e)
            }

        }
    }

    /**
     * Skips paths that already have a breach state, folders, and paths already queued. A new path
     * is marked as queued before the emit, so repeated calls in between do not queue it twice.
     */
    fun checkBreaches(path: String) {
        if (fileSystemProvider.breachState.value.contains(path)
            || path.isFolder
            || bufferBreachesItems.contains(path)
        ) {
            return
        }
        bufferBreachesItems.add(path)
        breachesCoroutineScope.launch(Dispatchers.IO) {
            updateBreachesFlow.emit(path)
        }
    }

    /**
     * Runs `clearEnv` for every tab in a snapshot of the cache, then drops the in-page UI flags
     * and resets the bubble state.
     */
    fun clearAllEnv() {
        RfLogger.debug(JS_LOG_TAG, "Instance:ClearAllEnv")
        // snapshot() under intrinsic lock — no iteration contention with put()/remove().
        val snapshot = synchronized(engineCache) { engineCache.snapshot() }
        snapshot.keys.forEach { tabId -> clearEnv(tabId) }
        // `LiveData.removeObserver` must run on the main thread, so it is posted there.
        App.appScope.launch(Dispatchers.Main) {
            try {
                fileSystemProvider.pendingPathsData.removeObserver(updateBreachObserver)
            } catch (e: Throwable) {
                // Failures while removing the observer are ignored.
            }
        }
        isInPageUiShownMap.evictAll()
        isBubbleOpen = false
    }

    fun fillForms(path: String, fillerJSONData: String, tabId: Long) {
        // The filler data goes into `args` as a one-element array next to the path.
        val callCommand = CallCommand(tabId, "FillSubmit", "path", path)
        callCommand.put(
            "args",
            JSONArray().put(fillerJSONData),
        )

        sendFillEvent(
            tabId,
            callCommand,
        )

        RfLogger.d(
            "JSRoboFormEngine",
            "fillForms<:",
        )
    }

    fun goFillForms(path: String, fillerJSONData: String, tabId: Long) {
        // Same as `fillForms`, but sends `GoFillSubmit`.
        val callCommand = CallCommand(tabId, "GoFillSubmit", "path", path)
        callCommand.put(
            "args",
            JSONArray().put(fillerJSONData),
        )

        sendFillEvent(
            tabId,
            callCommand,
        )

        RfLogger.d(
            "JSRoboFormEngine",
            "fillForms<:",
        )
    }

    fun isInPageUiShown(tabId: Long): Boolean {
        return isInPageUiShownMap[tabId] ?: false
    }

    /**
     * Sends the one-time code to the tab's engine as `FillOtp`.
     */
    fun fillOtpInForms(tabId: Long, oneTimeCode: String) {
        sendFillEvent(
            tabId,
            CallCommand(tabId, "FillOtp", "oneTimeCode", oneTimeCode),
        )
        RfLogger.d(
            "JSRoboFormEngine",
            "fillForms<: FillOtp",
        )
    }

    /**
     * Sends `web_tab_loaded`, then reads the page's base URI on the main thread and hands it to
     * the engine as `android_extension_baseURI`. This last step is skipped when the URI is empty.
     */
    fun notifyContentScriptLoaded(tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                val command = CallCommand(
                    tabId = tabId,
                    functionName = "web_tab_loaded",
                )
                engine.evaluateScript(
                    createJsonFunctionCallScript(
                        "RfMessageFromNative",
                        command,
                    ),
                )
                // The reference carries the value read on the main thread back into this
                // coroutine.
                val baseUriRef = Ref.ObjectRef<String>()
                baseUriRef.element = ""
                // The base URI is read on the main thread
                withContext(Dispatchers.Main) {
                    loadBaseUri(baseUriRef, tabId)
                }
                if (baseUriRef.element.isNullOrEmpty()) {
                    return@launch
                }
                engine.evaluateScript(
                    getWrappedScript(
                        "window.android_extension_baseURI = ${JSONObject.quote(baseUriRef.element)};",
                    ),
                )
            } catch (e: Throwable) {
                RfLogger.d(
                    "JSRoboFormEngine",
                    "notifyContentScriptLoaded tabId $tabId",
                )
                RfLogger.logError(
                    "JSRoboFormEngine",
                    e,
                )
            }
        }
    }

    /** Reads the tab's page address (its document's base URI) into [baseUriRef]; call on the main thread. */
    private fun loadBaseUri(baseUriRef: Ref.ObjectRef<String>, tabId: Long) {
        baseUriRef.element = tabControl.webView(tabId)?.url.orEmpty()
    }

    /**
     * The tab starts loading [url]: the old page's in-page UI is gone, and the engine drops the
     * old page's connection (as on pause); the new page's script reports web_tab_loaded.
     */
    fun notifyLoadRequested(tabId: Long, url: String) {
        isInPageUiShownMap.remove(tabId)
        notifyWebViewPaused(tabId)
    }

    // Start page views by tab id, while attached, resumed and current (StartPageWebView.updateMessageTarget).
    private val startPageMessageTargets = java.util.concurrent.ConcurrentHashMap<Long, unnamed.StartPageMessageTarget>()

    /**
     * A later registration for the same tab replaces the earlier target.
     */
    fun registerStartPageMessageTarget(tabId: Long, target: unnamed.StartPageMessageTarget) {
        startPageMessageTargets[tabId] = target
    }

    /** Removes the target only when it is still the one registered for the tab. */
    fun unregisterStartPageMessageTarget(tabId: Long, target: unnamed.StartPageMessageTarget) {
        // A conditional remove by key and value, so an old view cannot unregister a newer one.
        startPageMessageTargets.remove(tabId, target)
    }

    /**
     * Start page pauses send the same `NativeDisconnect` as regular web views.
     */
    fun notifyStartPageWebViewPaused(tabId: Long) {
        notifyWebViewPaused(tabId)
    }

    fun notifyStartPageWebViewResumed(tabId: Long, url: String?) {
        notifyWebViewResumed(tabId, url)
    }

    /** Cancels the tab's engine work still running for its start page. */
    fun cancelStartPageRequests(tabId: Long, reason: String) {
        // Cancels only the children of the scope's job, so the slot's scope stays usable. A tab
        // with no slot is left alone, and no slot is created.
        getSlotOrNull(tabId)?.scope?.coroutineContext?.get(Job)
            ?.children?.forEach { it.cancel(java.util.concurrent.CancellationException(reason)) }
    }

    /**
     * Sends `NativeDisconnect` to the tab's engine; failures, including an engine that is not
     * ready, are only logged.
     */
    fun notifyWebViewPaused(tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                engine.evaluateScript(
                    createJsonFunctionCallScript(
                        "CallCommand",
                        CallCommand(
                            tabId = tabId,
                            functionName = "NativeDisconnect",
                        ),
                    ),
                )
            } catch (e: Throwable) {
                RfLogger.d(
                    "JSRoboFormEngine",
                    "notifyWebViewPaused tabId $tabId",
                )
                RfLogger.logError(
                    "JSRoboFormEngine",
                    e,
                )
            }
        }
    }

    /**
     * Sends `NativeConnect` and then `web_tab_activated`, in that order, to the tab's engine.
     */
    fun notifyWebViewResumed(tabId: Long, url: String?) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                engine.evaluateScript(
                    createJsonFunctionCallScript(
                        "CallCommand",
                        CallCommand(
                            tabId = tabId,
                            functionName = "NativeConnect",
                        ),
                    ),
                )
                engine.evaluateScript(
                    createJsonFunctionCallScript(
                        "RfMessageFromNative",
                        CallCommand(
                            tabId = tabId,
                            functionName = "web_tab_activated",
                        ),
                    ),
                )
            } catch (e: Throwable) {
                RfLogger.d(
                    "JSRoboFormEngine",
                    "notifyWebViewResumed tabId $tabId url $url",
                )
                RfLogger.logError(
                    "JSRoboFormEngine",
                    e,
                )
            }
        }
    }

    fun postMessageToBG(message: String) {
        getOrCreateSlot(tabControl.currentTabId).scope.launch {
            try {
                // Uses the current tab's engine, looked up again inside the coroutine.
                val engine = checkIfReady()
                RfLogger.d(
                    "JSRoboFormEngine",
                    "Called post message to Bg with arg $message",
                )
                // Passes the message to the background handler and returns its synchronous response
                val sb = StringBuilder()
                // The script returns whatever the handler passed to the callback synchronously; a
                // handler that answers later leaves the result undefined. The returned value is
                // not used here.
                sb.append("var callResult = undefined;")
                sb.append("Object(window['")
                sb.append("RfMessageFromContext")
                sb.append("'])(")
                sb.append("JSON.parse(")
                sb.append(JSONObject.quote(message))
                sb.append("),")
                sb.append(" undefined,")
                sb.append(" function(response){")
                sb.append("callResult = response;");
                sb.append("});")
                sb.append("return callResult;");

                engine.evaluateScript(
                    getWrappedScript(
                        sb.toString()
                    )
                )
                // After the message is delivered, the in-page UI check runs with the message as
                // its method name.
                checkInPageUiVisibility(message)

            } catch (e: Throwable) {
                RfLogger.d(
                    "JSRoboFormEngine",
                    "postMessageToBG $message",
                )
                RfLogger.logError(
                    "JSRoboFormEngine",
                    e,
                )
            }
        }
    }

    fun postResponseToBG(responseObj: JSONObject) {
        getOrCreateSlot(tabControl.currentTabId).scope.launch {
            try {
                val engine = checkIfReady()

                RfLogger.log(TAG, "Called response to Bg with arg " + responseObj)

                // The response is quoted as a string literal, parsed back into an object in the
                // page and passed to `RfSendToBG`.
                val arg = JSONObject.quote(responseObj.toString())
                val script =
                    "Object(window['RfSendToBG'])(JSON.parse($arg));"
                val wrappedScript = getWrappedScript(script)

                engine.evaluateScript(wrappedScript)
            } catch (th: Throwable) {
                RfLogger.log(TAG, "postResponseToBG  $responseObj")
                RfLogger.logError(TAG, th)
            }
        }
    }

    /** Makes the tab's web view findable by its tab id (the engine looks views up in the tab list's cache). */
    fun registerWebView(webView: RFWebView) {
        // Stored as a weak reference, so caching a view does not keep it alive.
        tabControl.getWebViewCache().put(webView.tabId, java.lang.ref.WeakReference(webView))
    }

    /**
     * Drops the tab's UI flag and sync state at once. It then tells the engine `web_tab_removed`
     * and, in `finally`, runs `clearEnv` even when the engine was not ready.
     */
    fun removeTab(tabId: Long) {
        isInPageUiShownMap.remove(tabId)
        tabSyncStates.remove(tabId)
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)
                val callCommand = CallCommand(tabId, "web_tab_removed")

                val script = createJsonFunctionCallScript(
                    "RfMessageFromNative",
                    callCommand
                )
                engine.evaluateScript(script)
            } catch (th: Throwable) {
                RfLogger.log(TAG, "removeTab tabId $tabId")
                RfLogger.logError(TAG, th)
            } finally {
                clearEnv(tabId)
            }
        }
    }

    fun reportAnIssue() {
        val tabId = tabControl.currentTabId
        getOrCreateSlot(tabId).scope.launch {
            try {
                RfLogger.log(TAG, "reportAnIssue>")
                val engine = checkIfReady(tabId)
                val callCommand = CallCommand(tabId, "ReportAnIssue")
                val script = createJsonFunctionCallScript(
                    "CallCommand",
                    callCommand
                )
                engine.evaluateScript(script)
                RfLogger.log(TAG, "reportAnIssue<")
            } catch (th: Throwable) {
                RfLogger.log(TAG, "reportAnIssue tabId $tabId")
                RfLogger.logError(TAG, th)
            }
        }
    }

    fun saveForms(tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)

                val callCommand = CallCommand(tabId, "SaveFormsInWindow")

                val script = createJsonFunctionCallScript(
                    "CallCommand",
                    callCommand
                )
                engine.evaluateScript(script)
            } catch (th: Throwable) {
                RfLogger.log(TAG, "saveForms tabId $tabId")
                RfLogger.logError(TAG, th)
            }
        }
    }

    fun setBubbleOpen(isBubbleOpen: Boolean) {
        this.isBubbleOpen = isBubbleOpen
    }

    fun setPasskeyRequestResult(data: PasskeyStoredData?, tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)

                val gson = Gson()

                // A null result returns only after the readiness check, so no script is sent.
                data ?: return@launch

                // The chosen passkey is wrapped with both flags set to true and serialized with
                // Gson as the `selected_passkey` value.
                val resultString = gson.toJson(
                    PasskeySelectionResult(data, true, true),
                    PasskeySelectionResult::class.java
                )

                val callCommand = CallCommand(tabId, "PasskeyResult", "selected_passkey", resultString)

                val script = createJsonFunctionCallScript("CallCommand", callCommand)

                engine.evaluateScript(script)

                // The serialized passkey is credential data and is not written to the log
                RfLogger.log(TAG, "setPasskeyRequestResult<")

            } catch (th: Throwable) {
                RfLogger.log(TAG, "setPasskeyRequestResult tabId $tabId")
                RfLogger.logError(TAG, th)
            }
        }
    }

    fun setSavePasskeyResult(result: Boolean, tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                val engine = checkIfReady(tabId)

                // Sends the save outcome to the tab's engine as `passkey_saved`.
                val callCommand = CallCommand(tabId, "SavePasskeyResult", "passkey_saved", result)

                val script = createJsonFunctionCallScript(
                    "CallCommand",
                    callCommand
                )

                engine.evaluateScript(script)

                RfLogger.log(TAG, "setSavePasskeyResult $result<")


            } catch (th: Throwable) {
                RfLogger.log(TAG, "setSavePasskeyResult tabId $tabId")
                RfLogger.logError(TAG, th)
            }
        }
    }

    /**
     * Container for [JsEngine] resource, tied to [tabId].
     *
     * [dispatcher] is a dispatcher of parallelism 1 over Main, serializing all JS-work of a single tab
     * (polyfills/setup/eval/clean).
     */
    data class EngineSlot(
        val tabId: Long,
        val dispatcher: CoroutineDispatcher,
        var scope: CoroutineScope,
        var engine: JsEngine? = null,
        var setupJob: Job? = null,
        var cleanJob: Job? = null
    ) {
        /**
         * A slot with no engine, or with an engine lacking `androidHostLog`, is not ready.
         */
        fun isNotReady(): Boolean {
            val e = engine ?: return true
            return !e.hasProperty("androidHostLog")
        }

        /**
         * Cancels the old scope, ignoring any errors, and gives the slot a fresh scope on the same
         * dispatcher, so later launches on the slot work again.
         */
        fun resetScope() {
            runCatching { scope.coroutineContext.cancel() }
            runCatching { scope.cancel() }
            scope = CoroutineScope(dispatcher)
        }

        /**
         * Suspends only while a clean job is still active.
         */
        suspend fun awaitCleanIfNeeded() {
            cleanJob?.takeIf { it.isActive }?.join()
        }

        /**
         * Does nothing when there is no engine. Otherwise it releases the engine, logging any
         * failure, and always clears the engine and jobs and renews the scope.
         */
        suspend fun release(reason: String?) {
            val e = engine ?: return
            try {
                RfLogger.debug(
                    "JSRoboFormEngine",
                    "Releasing JsEngine for tabId=$tabId, reason=$reason, engine=${e.name}"
                )
                e.release()
            } catch (t: Throwable) {
                RfLogger.error("JSRoboFormEngine", "Failed to release JsEngine for tabId=$tabId", t)
            } finally {
                engine = null
                setupJob = null
                cleanJob = null
                resetScope()
            }
        }
    }

    companion object {
        const val MAX_ENGINE_CACHE = 10
        private const val MsgBoxSensitiveFieldsFilled = 3
        const val TAG = "JSRoboFormEngine"
        const val WINDOW_ID = "default"
        private const val JS_LOG_TAG = "JSRoboFormEngine"
//region: JS scripts

        //globalThisShim.js
        var globalThisShim: String? = null
            get() {
                // Each script getter reads its asset on first access and caches it. A failed read
                // leaves null, so the next access tries again.
                if (field == null) field = getScript("jsengine/background/globalThisShim.js")
                return field
            }

        var mainEngineData: String? = null
            get() {
                if (field == null) field = getScript("jsengine/background/main.js")
                return field
            }

        var contextEngineData_jsc: String? = null
            get() {
                if (field == null) field = getScript("startpage_android/js_context_jsc.js")
                return field
            }

        //encoding-indexes & encoding
        var encoding_indexes: String? = null
            get() {
                if (field == null) field = getScript("startpage_android/encoding-indexes.js")
                return field
            }

        var encoding: String? = null
            get() {
                if (field == null) field = getScript("startpage_android/encoding.js")
                return field
            }

//endregion


//region: Core Engine Functions

        private lateinit var instance: JSRoboFormEngine

        /**
         * Creates the instance once under a class lock. After the first call the arguments are
         * ignored and the existing instance is returned.
         */
        fun getInstance(
            tabControl: TabControl,
            restrictionManager: RestrictionManager,
            fileSystemProvider: FileSystemProvider
        ): JSRoboFormEngine {
            if (!::instance.isInitialized)
                synchronized(JSRoboFormEngine::class.java)
                {
                    if (!::instance.isInitialized) {
                        RfLogger.debug(
                            "JSRoboFormEngine",
                            "creating new instance!"
                        )
                        instance = JSRoboFormEngine(tabControl, restrictionManager, fileSystemProvider)
                    }
                }
            return instance
        }

        /**
         * Возвращает wrap-js скрипт
         */
        fun getWrappedScript(bodyScript: String): String {
            // Wraps the body in an immediately run function with try/catch. An uncaught error is
            // reported as 'uncatched: ' plus the error, through `__RoboForm__.invoke('jsLog',
            // ...)` when it exists, otherwise through `console.error`.
            return buildString {
                append("(function(){try{")
                append(bodyScript)
                append("}catch(e){ ")
                append("if(window.__RoboForm__ && window.__RoboForm__.invoke) window.__RoboForm__.invoke('jsLog','uncatched: ' + e); else console.error('uncatched: ' + e); ")
                append("};")
                append("})()")
                trimToSize()
            }
        }

        /**
         * Reading script from assets
         * @param assetName
         * @return script code
         */
        fun getScript(assetName: String): String? {
            // Reads the whole asset as UTF-8. Any exception, such as a missing asset, gives null.
            try {
                val context = App.appContext ?: AndroidContext.o()
                val assets = context.assets
                if (assets != null) {
                    val `is` = assets.open(assetName)
                    if (`is` != null) {
                        val byteArrayOutputStream = ByteArrayOutputStream()
                        `is`.use { it.copyTo(byteArrayOutputStream) }
                        val dataBytes = byteArrayOutputStream.toByteArray()
                        val charset: Charset = Charset.forName("UTF-8")
                        return String(dataBytes, charset)
                    }
                }
            } catch (ignored: Exception) {
            }
            return null
        }

        /* Check js engine for activity */
        fun isActive(): Boolean {
            // True only when the instance exists and the current tab's slot has a ready engine.
            return ::instance.isInitialized && !(instance.jsIsNotReady())
        }

        fun clear() {
            RfLogger.debug(
                "JSRoboFormEngine",
                "clear js instance!"
            )
            // Before the first `getInstance` this only logs.
            if (::instance.isInitialized)
                instance.clearAllEnv()
        }

        suspend fun preloadJsScripts() {
            RfLogger.debug("JSRoboFormEngine", "Starting JS script preloading...")
            val start = System.currentTimeMillis()

            val success = coroutineScope {
                // Reading the getters loads and caches the scripts. `&&` stops at the first one
                // that fails, so later scripts are not loaded in that run, and the encoding
                // scripts are not preloaded here.
                globalThisShim != null && mainEngineData != null && contextEngineData_jsc != null
            }

            if (success) {
                RfLogger.info(
                    "JSRoboFormEngine",
                    "JS scripts preloaded successfully. Time=${System.currentTimeMillis() - start} ms"
                )
            } else {
                RfLogger.info(
                    "JSRoboFormEngine",
                    "Failed to preload one or more JS scripts. Time=${System.currentTimeMillis() - start} ms",
                )
            }
        }

//endregion
    }

    class CoroutineHangException(message: String?) : Exception(message)
}
