package com.evvitia.roboform.jscore

import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.evvitia.roboform.jscore.EngineLruCache
import clock.TimeSource
import com.google.gson.Gson
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.models.CallCommand
import com.evvitia.roboform.jsruntime.JsEngine
import com.evvitia.roboform.main.ui.webpagefragment.WebPageViewModel
import com.evvitia.roboform.preferences.DataStore
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.restriction.RestrictionManager
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import com.evvitia.roboform.setup.data.login.RfLogInResult
import com.evvitia.roboform.web.TabControl
import com.evvitia.roboform.web.jsinterface.StartPageNativelib

import dev.tornelor.common.contextprovider.AndroidContext

import livedata.SingleLiveEvent
import timeutils.RfTimeUtils

import java.util.concurrent.Executors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Owns the per-tab script engine slots, the breach-update pipeline and the cached RoboForm login
 * info for the tabs in tabControl.
 */
class JSRoboFormEngine private constructor(
    private val tabControl: TabControl,
    private val restrictionManager: RestrictionManager,
    private val fileSystemProvider: FileSystemProvider
) {

    // RoboForm user login info
    private var rfLogInResult: RfLogInResult? = null
    /**
     * ThreadLocal gives each thread its own value, so a value set on one thread reads as null on
     * any other.
     */
    private val callbackEngine: ThreadLocal<JsEngine?> = ThreadLocal()

    private var webPageViewModel: WebPageViewModel? = null

    val engineCache: EngineLruCache =
        object : EngineLruCache(100) {}

    private var breachesCoroutineScope: CoroutineScope

    private val startPageNativeLibWrapper: StartPageNativelib

    val isInPageUiShownMap: EngineLruCache = EngineLruCache(100)

    private val passkeysHandler: PasskeysHandler
    private val totpHandler: TotpHandler


    private val haveIdentityMutableLiveData: SingleLiveEvent<Boolean>
    val haveIdentityLiveData: LiveData<Boolean>

    private val identityTypesMutableLiveData: SingleLiveEvent<String?>
    val identityTypesLiveData: LiveData<String?>

    init {
        // The second init block launches with Dispatchers.IO, which replaces this executor's
        // dispatcher for the breach collector.
        val executor = Executors.newWorkStealingPool(2)
        breachesCoroutineScope = CoroutineScope(executor.asCoroutineDispatcher())
        startPageNativeLibWrapper = StartPageNativelib()
        passkeysHandler = PasskeysHandler(this)
        totpHandler = TotpHandler(this)
        haveIdentityMutableLiveData = SingleLiveEvent(false)
        haveIdentityLiveData = haveIdentityMutableLiveData
        identityTypesMutableLiveData = SingleLiveEvent()
        identityTypesLiveData = identityTypesMutableLiveData

        // Runs while construction is still in progress, so warmupEngine must not use members
        // declared below this block; they are not initialized yet.
        warmupEngine()

        // Obtain static RfLogINResult info
        App.appScope.launch(Dispatchers.IO) {
            try {
                val context = App.appContext ?: AndroidContext.o()

                // A missing stored value becomes an empty string and counts as no cached result.
                val json = RfLoginDataStore.getRfLogInResultFlow(context).first() ?: ""
                rfLogInResult = if (json.isEmpty()) {
                    null
                } else {
                    try {
                        Gson().fromJson(
                            json,
                            RfLogInResult::class.java
                        )
                    } catch (e: Exception) {
                        // Unparseable JSON is treated like a missing value, so the result is
                        // rebuilt from secure storage below.
                        null
                    }
                }

                // A cached result is used as is, and none of the lookups below run.
                if (rfLogInResult != null)
                    return@launch

                var onlinePasskey: String? = ""
                if (onlinePasskey.isEmpty() && context != null) {
                    val secureDataStore = SecureDataStore.getInstance(context)
                    val value = Bundle()
                    val exception = AndroidKeyStoreException()
                    // In TIX mode the password lookup needs the PIN in the bundle.
                    if (secureDataStore.mode === SecureDataStore.Mode.TIX) {
                        val pin = secureDataStore.getPin(exception)
                        value.putString("com.evvitia.roboform.secure.bundle_pin", pin)
                    }
                    onlinePasskey = secureDataStore.getPassword(value, exception) ?: ""
                    // Retries without a bundle if the bundled lookup gives nothing.
                    if (onlinePasskey.isEmpty()) {
                        onlinePasskey = secureDataStore.getPassword(null, exception) ?: ""
                    }
                }
                if (onlinePasskey.isNullOrEmpty()) {
                    onlinePasskey =
                        RFlib.getOnlinePassword(SibErrorInfo())
                }
                val accountMail = RFlib.getRFOAccountEmail(SibErrorInfo())
                val accountId = DataStore.fetchAccountId(context) ?: ""
                // A stored login token is preferred, and one is derived from the account mail and
                // passkey only when none is stored.
                var loginToken = DataStore.fetchLoginToken(context)
                if (loginToken.isEmpty()) loginToken =
                    RFlib.getLoginToken(accountMail, onlinePasskey)
                val deviceId =
                    RFlib.GetRfGetRFODeviceData().deviceId ?: ""

                rfLogInResult = RfLogInResult(
                    accountId, accountMail, loginToken, deviceId,
                    RfTimeUtils.format(TimeSource.now()), onlinePasskey
                )
            } catch (e: Exception) {
                RfLogger.error(
                    "JSRoboFormEngine",
                    "init",
                    e
                )
                // On any failure the result is a default instance, so it is non-null after this
                // coroutine ends.
                rfLogInResult = RfLogInResult()
            }
        }
    }

    /**
     * No replay, so values emitted before the collector below subscribes are lost.
     */
    private val updateBreachesFlow = MutableSharedFlow<String>()

    /**
     * URLs of tabs that could not take a breach update yet because they were hidden, still loading
     * or being edited.
     */
    private val waitBreachesItems = mutableSetOf<String>()
    val bufferBreachesItems = mutableSetOf<String>()

    private val updateBreachObserver = Observer<String?> { password ->
        updateBreaches(this@JSRoboFormEngine, password)
    }

    init {
        breachesCoroutineScope.launch(Dispatchers.IO) {


            updateBreachesFlow
                .buffer(1000)
                .collect {
                    // A null answer counts as not disabled.
                    if (restrictionManager.isPasswordBreachDisabled() != true) {
                        bufferBreachesItems.add(it)
                        val entries = tabControl.getWebViewCache().snapshot().values.iterator()
                        while (entries.hasNext()) {
                            RfLogger.debug(
                                "JSRoboFormEngine",
                                "readyfromJsRunBreaches"
                            )

                            val taskListener =
                                entries.next().get()?.taskListener as? IPlatformTaskListener ?: continue
                            // Only a visible, fully loaded page with no modified field is updated
                            // now. Any other page is remembered by URL.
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
        fileSystemProvider.getFullAccessLiveData().l(
            updateBreachObserver
        )
    }

    fun setSaveTotpResult(isSaved: Boolean, tabId: Long) {
        getOrCreateSlot(tabId).scope.launch {
            try {
                // Errors, including checkIfReady failing, are only logged, and the caller gets no
                // signal.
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


    fun setViewModel(webPageViewModel: WebPageViewModel) {
        this.webPageViewModel = webPageViewModel
        passkeysHandler.setWebPageViewModel(webPageViewModel)
        totpHandler.setWebPageViewModel(webPageViewModel)
    }

    fun syncPageState(tabId: Long) {
        val ref = tabControl.getWebViewCache()
        val tabs = ref.snapshot().values.mapNotNull { it.get() }
        val webView = tabs.find {
            it.tabId == tabId
        }
        // post runs the block on the WebView's UI thread.
        webView?.post {
            webView.let {
                val result = StateUtil.updateStateFromWebView(it)
                getState(tabId).state.set(result)


                webView.currentUrl?.let { url ->
                    App.appScope.launch(Dispatchers.IO) {
                        // A failed read counts as "not equal", so the URL is written.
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
                // The site name is stored only once the state reports it is finished.
                if (result?.isFinished == true) {
                    getState(tabId).siteName.set(result.siteName)
                }
            }

        }
    }

    fun warmupEngine() {
        val tabId = tabControl.getCurrentTabId()
        val engine = getOrCreateSlot(tabId)
        // Warmup failures are logged only, so construction never fails because of them.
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
}
