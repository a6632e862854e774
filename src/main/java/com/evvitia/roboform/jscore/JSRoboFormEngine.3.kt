package com.evvitia.roboform.jscore

import android.content.Context
import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.collection.LruCache
import androidx.lifecycle.Observer
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.lib_util.data.PathUtils
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.filesystem.provider.FileSystemProvider
import com.evvitia.roboform.jscore.models.CallCommand
import com.evvitia.roboform.jscore.models.FillRetCode
import com.evvitia.roboform.jsruntime.JsEngine
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.util.hideKeyboard
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.TabControl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import resources.RString
import ui.DialogWindowHelper

class JSRoboFormEngine private constructor(
    private val context: Context,
    val tabControl: TabControl,
    private val dispatcher: CoroutineDispatcher
) {

    data class EngineSlot(
        val scope: CoroutineScope,
        val dispatcher: CoroutineDispatcher,
        @Volatile var engine: JsEngine? = null,
        @Volatile var setupJob: Job? = null,
        @Volatile var setupRetries: Int = 0
    )

    companion object {

        private const val JS_LOG_TAG = "JSRoboFormEngine"
    }

    lateinit var fileSystemProvider: FileSystemProvider
        private set
    /**
     * Lets the JS-to-Kotlin handlers know which tab's engine made the current call; it is set only
     * for the length of one callback and removed in finally so a reused thread never keeps a stale
     * engine.
     */
    private val callbackEngine = ThreadLocal<JsEngine>()

    internal lateinit var engineCache: LruCache<Long, EngineSlot>
    private lateinit var breachesCoroutineScope: CoroutineScope
    private var isBubbleOpen = false
    internal lateinit var isInPageUiShownMap: LruCache<Long, Boolean>
    private lateinit var updateBreachesFlow: MutableSharedFlow<String>
    internal lateinit var bufferBreachesItems: MutableSet<String>
    private val updateBreachObserver = Observer<String> { forceUpdateBreaches(it) }

    private fun reactOnFRC(
        code: FillRetCode,
        silent: Boolean,
        script: String,
        view: RFWebView
    ) {
        RfLogger.debug(JS_LOG_TAG, "reactOnFRC: $code")

        // Nothing happens if the tab has been closed or has no form filler.
        val tab = tabControl.tabs().firstOrNull { it.id() == view.tabId } ?: return
        val filler = tab.formFiller() ?: return
        // The fill result is written only when it changes.
        if (filler.fillResult() != code) {
            filler.updateFillResult(code)
        }
        fun toast(textId: Int, color: Int) {
            view.webPageCallbacks?.showMessage(textId, color)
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
                // Retries the fill after 500 ms on the view's thread only while the filler still
                // allows it; otherwise the generic problem message is shown.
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

                // Silent fills skip the follow-up page script; evaluateJavascript has to be called
                // on the main thread.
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
        getOrCreateSlot(tabId).scope.launch {
            val engine = checkIfReady(tabId)
            RfLogger.debug(JS_LOG_TAG, "JS:JsLog: onCallFiller")
            val jsonFunction = createJsonFunctionCallScript("CallCommand", param)
            engine.evaluateScript(jsonFunction)
            RfLogger.debug(JS_LOG_TAG, "sendFillEvent")
        }
    }

    // Every callback publishes its engine to callbackEngine for the duration of the call.
    internal fun setupCallbacks(jsEngine: JsEngine) {
        jsEngine.setCallFunction { cmd, param ->
            try {
                callbackEngine.set(jsEngine)
                // A null result from the handler is replaced by an empty JSONObject, so JS always
                // gets an object back.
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

    internal fun setupEnv(tabId: Long = tabControl.currentTabId()): Job? {
        RfLogger.debug("JSRoboFormEngineInstance:", "SetupEnv for tabId=$tabId")
        val slot = getOrCreateSlot(tabId)
        // Returns null without starting work if the engine already exposes androidHostLog (already
        // set up) or a setup job is still running, so only a call that starts a fresh setup gets a
        // Job.
        if (slot.engine?.hasProperty("androidHostLog") == true || slot.setupJob != null) return null

        RfLogger.debug(JS_LOG_TAG, "Start to Setup (tabId=$tabId)")
        slot.setupJob = slot.scope.launch {
            try {
                setupEnvJobFunction(slot)
                RfLogger.debug(JS_LOG_TAG, "Setup finished (tabId=$tabId)")
            } finally {
                // Cleared in finally so a failed or cancelled setup does not block a later
                // setupEnv call from trying again.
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

            val jsEngine = JsEngine().apply {
                dispatcher = slot.dispatcher
                initializePropertyNames(context)
            }
            // The engine is stored in the slot before initialize() runs, so it can be seen while
            // still half set up; setupJob being non-null marks that state.
            slot.engine = jsEngine

            // Callbacks are installed before initialize(), so they are already in place while
            // initialization runs.
            setupCallbacks(jsEngine)
            jsEngine.initialize(context)

            RFWebView.setupPasswordsProperty(context, jsEngine, fileSystemProvider)
        }
    }

    private fun showSensitiveFieldsDialog(
        cc: String,
        callCommand: JSONObject,
        tabId: Long
    ) {
        // Get the RFWebView for this tabId
        val webView = tabControl.webViews()
            .snapshot()
            .values
            .mapNotNull { it.get() }
            .firstOrNull { it.tabId == tabId }
            ?: return

        webView.post {
            val b =
                we.b_2(
                    ContextThemeWrapper(
                        webView.context,
                        Preferences.dialogTheme()
                    )
                )
            b.r(RString.cm_SensitiveFields_Title2)
            // Drops the first and last characters of cc, e.g. "[a, b]" becomes "a, b"; cc needs at
            // least two characters or substring throws.
            b.h(
                webView.context.getString(RString.cm_SensitiveFields_Text_2) + "\n" + cc.substring(
                    1,
                    cc.length - 1
                )
            )
            b.o(RString.ok) { _: DialogInterface?, _: Int ->
                callCommand.put("response", true)
                postResponseToBG(callCommand)
            }
            b.i(RString.cancel) { _: DialogInterface?, _: Int ->
                callCommand.put("response", false)
                postResponseToBG(callCommand)
            }
            b.a()
            DialogWindowHelper.setup(b.v().window)
        }
    }

    /**
     * Synchronize PageState (webview.url) with TabsManager info
     */
    private fun syncPageState(view: RFWebView, tabId: Long) {
        val tab = tabControl.tabs().firstOrNull { it.id() == tabId }
        // A WebView with no URL yet is treated as about:blank.
        val url = view.url ?: "about:blank"
        RfLogger.debug(
            JS_LOG_TAG,
            "syncPageState $url && $${tab?.formFiller()?.isFillAvailable()}"
        )
        tab?.updatePageState(view, view.url ?: "about:blank", isRestoring = false)
    }

    fun backPressed() {
        getOrCreateSlot(tabControl.currentTabId()).scope.launch {
            try {
                val activeTabId = tabControl.currentTab().id()
                val jsEngine = checkIfReady(activeTabId)

                val callCommand = CallCommand(tabControl.currentTab().id(), "BackPressed")
                val jsonFunction = createJsonFunctionCallScript("CallCommand", callCommand)
                jsEngine.evaluateScript(jsonFunction)

                //notify Active web view that is resumed
                notifyWebViewResumed(tabControl.currentTab().id(), tabControl.currentTab().url())
            } catch (e: Exception) {
                RfLogger.logException(JS_LOG_TAG, e)
            }

        }
    }

    fun checkBreaches(path: String) {
        if (fileSystemProvider.breachState.value.contains(path)
            || PathUtils.isFolder(path)
            || bufferBreachesItems.contains(path)
        ) {
            return
        }
        // Marks the path as queued before the async emit, so repeated calls for the same path emit
        // it only once.
        bufferBreachesItems.add(path)
        // emit can suspend, so it is sent from a coroutine instead of the caller's thread.
        breachesCoroutineScope.launch(Dispatchers.IO) {
            updateBreachesFlow.emit(path)
        }
    }

    fun clearAllEnv() {
        RfLogger.debug(JS_LOG_TAG, "Instance:ClearAllEnv")
        // snapshot() under intrinsic lock — no iteration contention with put()/remove().
        val snapshot = synchronized(engineCache) { engineCache.snapshot() }
        // Loops over the copy, not the live cache, so entries removed meanwhile do not disturb the
        // iteration.
        snapshot.keys.forEach { tabId -> clearEnv(tabId) }
        // LiveData observers must be removed on the main thread.
        App.applicationScope().launch(Dispatchers.Main) {
            try {
                fileSystemProvider.fullAccessLiveData.removeObserver(updateBreachObserver)
            } catch (e: Throwable) {
                // Failures while removing the observer are ignored.
            }
        }
        isInPageUiShownMap.evictAll()
        isBubbleOpen = false
    }
}
