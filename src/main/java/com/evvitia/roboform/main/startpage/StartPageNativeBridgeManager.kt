package com.evvitia.roboform.main.startpage

import android.net.Uri
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import unnamed.DataHolder3
import unnamed.ScrollChangedEvent
import unnamed.unwrapJsonArray
import com.evvitia.lib_util.SibErrorInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.jscore.JsNetwork
import com.evvitia.roboform.jscore.models.HttpMethod
import com.evvitia.roboform.performance.InFlightRequestCoalescer
import com.evvitia.roboform.web.jsinterface.StartPageNativelib
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ensureActive
import com.evvitia.roboform.jscore.models.HttpRequest
import com.evvitia.roboform.jscore.models.SibErrorKt.createRfApiNativeErrorResponse
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.preferences.RfLoginDataStore
import com.evvitia.roboform.rffs.HomeDir
import com.google.gson.Gson
import java.util.Locale
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject
import org.json.JSONTokener

class StartPageNativeBridgeManager(
    val webView: StartPageWebView
) {

    /** A page signal (content loaded, bridge ready) for one page generation, and its waiter. */
    class PageSignal {
        val lock = Any()
        var generation = 0L
        var waiter: CompletableDeferred<Unit>? = null
        var signaled = false
    }

    class GenerationCounter {
        @Volatile
        var value = 0L
    }

    /** The runnables posted with a delay on the main handler, so they can all be cancelled. */
    class TimeoutScheduler(private val handler: Handler) {
        private val posted = LinkedHashSet<Runnable>()

        fun schedule(delayMs: Long, action: Runnable) {
            lateinit var wrapper: Runnable
            wrapper = Runnable {
                synchronized(posted) { posted.remove(wrapper) }
                action.run()
            }
            synchronized(posted) { posted.add(wrapper) }
            handler.postDelayed(wrapper, delayMs)
        }

        fun cancelAll() {
            val all = synchronized(posted) { posted.toList().also { posted.clear() } }
            all.forEach { handler.removeCallbacks(it) }
        }
    }

    class Timeouts(handler: Handler) {
        val scheduler = TimeoutScheduler(handler)
    }

    /** The result of one background call the page answers with a "response" message. */
    class PendingResult {
        private val result = CompletableDeferred<Any?>()

        fun resolve(value: Any?) {
            result.complete(value)
        }

        fun fail(error: Throwable) {
            result.completeExceptionally(error)
        }

        suspend fun await(): Any? = result.await()
    }

    class PendingCall(val generation: Long, val deferred: PendingResult)

    class PendingRequests {
        val queue = ArrayDeque<JSONObject>()
        val byId = HashMap<String, JSONObject>()
    }

    class PageState {
        @Volatile
        var ready = false
        @Volatile
        var url: String? = null
    }

    /** A script installed on the page that can be taken off again. */
    fun interface InstalledScript {
        fun remove()
    }

    val handler = Handler(Looper.getMainLooper())
    val timeouts = Timeouts(handler)
    val pageGeneration = GenerationCounter()
    val contentSignal = PageSignal()
    val bridgeSignal = PageSignal()
    @Volatile
    var readyGeneration = Long.MIN_VALUE
    var registered = false
    var bootstrapScript: InstalledScript? = null
    var pendingJob: Job? = null
    val pendingRequests = PendingRequests()
    val pageState = PageState()
    val pendingCallbacks = HashMap<Int, PendingCall>()
    var lastViewport: Rect? = null
    /** The start page screen this bridge serves; null until the fragment attaches it. */
    var pageSession: StartPageSession? = null
    /** Set once the bridge is torn down; no authenticator data goes out after that. */
    @Volatile
    var isReleased = false
    /** Whether the account uses the authenticator; null while not yet known. */
    @Volatile
    var isAuthenticatorEnabled: Boolean? = null
    /** Equal HTTP requests from the page that are in flight share one network call. */
    val httpCoalescer = InFlightRequestCoalescer()

    // Marks the bridge ready for the current generation once the page reports itself ready.
    val readinessCheck = Runnable {
        if (registered && pageState.ready) {
            readyGeneration = pageGeneration.value
            signal(bridgeSignal)
        }
    }

    fun setPageUrl(url: String?) {
        pageState.url = url
        pageState.ready = false
    }

    fun resetContentSignal(reason: String) {
        resetSignal(contentSignal, "content", reason)
    }

    fun resetBridgeSignal(reason: String) {
        resetSignal(bridgeSignal, "bridge", reason)
    }

    private fun resetSignal(signal: PageSignal, name: String, reason: String) {
        val waiter = synchronized(signal.lock) {
            signal.signaled = false
            signal.waiter.also { signal.waiter = null }
        }
        waiter?.cancel(CancellationException("Start page $name signal reset: $reason"))
    }

    private fun signal(signal: PageSignal) {
        val waiter = synchronized(signal.lock) {
            signal.signaled = true
            signal.waiter.also { signal.waiter = null }
        }
        waiter?.complete(Unit)
    }

    /** Checks the page's readiness again after the view resumes. */
    fun resume() {
        if (registered) {
            webView.removeCallbacks(readinessCheck)
            webView.post(readinessCheck)
        }
    }

    // Viewport and scroll changes go to the page only once it is ready; earlier ones are not queued.
    fun onViewportChanged(bounds: Rect) {
        lastViewport = Rect(bounds)
        if (!pageState.ready) return
        webView.sendMessageToContentScript(
            JSONObject().put("name", "viewportChanged").put(
                "viewport",
                JSONObject().put("left", bounds.left).put("top", bounds.top)
                    .put("right", bounds.right).put("bottom", bounds.bottom)
            )
        )
    }

    /**
     * Sends a host command (a map or a JSON object) to the page through the view's content-script
     * channel. onDelivered hears whether it was sent; false when the payload is no JSON object.
     */
    fun sendHostCommand(payload: Any?, onDelivered: ((Boolean) -> Unit)?, isNotification: Boolean): Boolean {
        val message = when (payload) {
            is JSONObject -> payload
            is Map<*, *> -> JSONObject(payload)
            else -> runCatching { JSONObject(Gson().toJson(payload)) }.getOrNull()
        }
        val sent = message != null && webView.sendMessageToContentScript(message)
        if (message == null) {
            RfLogger.log("StartPageNativeBridgeManager",
                "Skip host command that is no JSON object notification=$isNotification")
        }
        onDelivered?.invoke(sent)
        return sent
    }

    fun onScrollChanged(event: ScrollChangedEvent) {
        if (!pageState.ready) return
        webView.sendMessageToContentScript(
            JSONObject().put("name", "scrollChanged")
                .put("scrollX", webView.scrollX).put("scrollY", webView.scrollY)
        )
    }

    class BackgroundCallFailedException(
        val callName: String,
        message: String
    ) : IllegalStateException(message)

    inner class Dispatcher(
        private val manager: StartPageNativeBridgeManager,
        private val gson: Gson
    ) {

        private val authenticatorItems = AuthenticatorItemsController(
            // Returns [account, token] as a JSON array, or null when authenticator data is unavailable
            {
                // isAuthenticatorEnabled is compared with false, so a null (not yet known) value
                // does not block the lookup. Only an explicit false, an unloaded home dir or a
                // released manager returns null.
                if (!HomeDir.isLoaded || isReleased || isAuthenticatorEnabled == false) {
                    null
                } else {
                    val account = Preferences.getAuthenticatorAccount()
                    val token = DataStoreHelper.getAuthenticatorToken(webView.context.applicationContext)
                    // A blank account or blank token returns null, so the page never receives a
                    // pair with a missing half.
                    if (account != null && !account.isBlank() && !token.isBlank()) {
                        JSONArray().put(account).put(token).toString()
                    } else {
                        null
                    }
                }
            },
            { key: String ->
                DataStoreHelper.getAuthenticatorItems(webView.context.applicationContext, key)
            },
            { key, items ->
                DataStoreHelper.setAuthenticatorItems(webView.context.applicationContext, key, items)
            },
            { request: JSONObject ->
                handleAuthenticatorRequest(request)
            },
            // Notifies the page that authenticator data changed, per path when paths are given
            { paths: List<String> ->
                val events = if (paths.isEmpty()) {
                    // An empty path list still sends one event, with no path, rather than no
                    // notification at all.
                    listOf(mapOf("event" to 2))
                } else {
                    paths.map { path -> mapOf("event" to 6, "path" to path) }
                }
                manager.sendHostCommand(
                    mapOf(
                        "command" to "rf-api-notification",
                        "options" to mapOf(
                            "name" to "RfApi",
                            "args" to listOf("OnDataChanged", null, events)
                        )
                    ),
                    null,
                    false
                )
            },
            SystemClock::elapsedRealtime
        )

        /**
         * Collection runs on the IO dispatcher so the calling thread is not blocked.
         */
        private suspend fun buildCurrentLogInDataPayload() = withContext(Dispatchers.IO) {
            collectCurrentLogInData()
        }

        private suspend fun collectCurrentLogInData(): Any? =
            RfLoginDataStore.getCurrentLogInResult(manager.webView.context.applicationContext)

        /**
         * An authenticator request (a custom RfApi call) goes to the native library; its answer
         * comes back as a JSON object, or null when the call failed or gave no object.
         */
        private suspend fun handleAuthenticatorRequest(request: JSONObject): JSONObject? {
            val errorInfo = SibErrorInfo()
            val response = nativeWork.performRfApiRequest(request.toString(), errorInfo, coroutineContext)
            if (!errorInfo.isOk() || response.isBlank()) return null
            return runCatching { JSONObject(response) }.getOrNull()
        }

        /**
         * Equal GET requests to http(s) addresses share one call while it is in flight; the
         * response text is returned. Other requests return null and are made by the caller.
         */
        private suspend fun sendCoalesced(request: HttpRequest, url: String): String? {
            val scheme = runCatching { Uri.parse(url).scheme?.lowercase(Locale.ROOT) }.getOrNull()
            if ((request.method ?: HttpMethod.GET) != HttpMethod.GET || (scheme != "http" && scheme != "https")) {
                return null
            }
            return manager.httpCoalescer.execute(request) { JsNetwork.makeHttpRequest(request) } as String?
        }

        /**
         * A stored value that is absent is returned to the page as an empty string.
         */
        private fun deferredText(value : String?): String = value ?: ""

        suspend fun processDirectRfApiRequest(request: String): String {
            val executeRequest: suspend () -> String = {
                val requirement = StartPageLicensePolicy.requirementFor(request)
                // Requests without a license requirement are always allowed
                val allowed = requirement == null || manager.allowNativeRequest(requirement)
                if (!allowed) {
                    "{\"response\":{\"status\":\"error\",\"sibError\":\"UserStop\",\"description\":\"\"}}"
                } else {
                    val errorInfo = SibErrorInfo()
                    val context = coroutineContext
                    val response = StartPageNativeBridgeManager.nativeWork.run {
                        performRfApiRequest(request, errorInfo, context)
                    }
                    // An error is reported when the request failed or when it succeeded but
                    // returned only whitespace, so the page never receives an empty body.
                    if (errorInfo.isOk() && !response.isBlank()) {
                        response
                    } else {
                        gson.toJson(createRfApiNativeErrorResponse(errorInfo))
                    }
                }
            }
            return executeRequest()
        }

        suspend fun readClipboardText(): String = withContext(Dispatchers.Main) {
            val context = manager.webView.context
            // The clipboard reader (kind 15): the first visible clip text, else the plain text.
            val reader = DataHolder3(context, 15)
            // Any clipboard read failure is returned to the page as empty text.
            val text: CharSequence? = try {
                reader.clipboardText
            } catch (e: Throwable) {
                ""
            }
            if (!text.isNullOrEmpty()) text.toString() else ""
        }

        suspend fun readStoredAccountInfoJson(): String = withContext(Dispatchers.IO) {
            val applicationContext = manager.webView.context.applicationContext
            val storedJson = RfLoginDataStore.observeLogInDataWithMode(applicationContext).first()
            deferredText(storedJson)
        }

        suspend fun readStoredLogInSettingsJson(): String = withContext(Dispatchers.IO) {
            val applicationContext = manager.webView.context.applicationContext
            val storedJson = RfLoginDataStore.getCurrentRfStoredLogInSettingsData(applicationContext)
            deferredText(storedJson)
        }

        private suspend fun sendHttpRequest(args: JSONArray): Any? = withContext(Dispatchers.IO) {
            // A missing first argument, a JSON null, or a null result from unwrapJsonArray all
            // end in the "Missing" error.
            val payload = (args.unwrapJsonArray() ?: JSONArray()).opt(0)
                ?: throw IllegalArgumentException("Missing HTTP request payload")
            val requestJson = when (payload) {
                is JSONObject -> payload.toString()
                is String -> payload
                else -> throw IllegalArgumentException("Invalid HTTP request payload")
            }
            try {
                val parsedRequest = gson.fromJson(requestJson, HttpRequest::class.java)
                    ?: throw IllegalArgumentException("Empty request")
                // The trimmed URL is used for both the coalescing key and the outgoing request.
                val url = parsedRequest.url.trim()
                val request = parsedRequest.copy(url = url)
                val existingResponse = sendCoalesced(request, url)
                if (existingResponse != null) {
                    // The response text is parsed back, so the caller gets a JSONObject, JSONArray
                    // or primitive rather than a string.
                    return@withContext JSONTokener(existingResponse).nextValue()
                }
                val scheme = runCatching { Uri.parse(url).scheme?.lowercase(Locale.ROOT) }.getOrNull()
                if (scheme != "http" && scheme != "https") {
                    throw IllegalArgumentException("Only http/https requests are allowed")
                }
                val response = JsNetwork.makeHttpRequest(request)
                JSONTokener(response).nextValue()
            } catch (e: Throwable) {
                RfLogger.e("StartPageNativeBridgeManager", "Start page HTTP request rejected or failed", e)
                JSONObject()
                    .put("ok", false)
                    .put("status", 0)
                    .put("statusText", manager.webView.context.getString(R.string.network_error_title))
                    .put("url", "")
                    .put("headers", JSONObject())
            }
        }
    }

    /** Runs the page's RfApi requests through the native library. */
    class StartPageNativeWork {
        private val nativelib by lazy { StartPageNativelib() }

        fun performRfApiRequest(request: String, errorInfo: SibErrorInfo, context: CoroutineContext): String {
            // A cancelled caller never reaches the native call.
            context.ensureActive()
            return nativelib.handleRequest(request, errorInfo)
        }
    }

    companion object {
        val nativeWork = StartPageNativeWork()
    }
}
