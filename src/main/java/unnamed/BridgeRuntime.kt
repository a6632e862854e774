package unnamed

import android.annotation.SuppressLint
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import bridgeconfig.BridgeRuntimeConfig
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode
import org.json.JSONObject

/**
 * The message bridge of one web view: the page's channels (listeners per channel name, reached
 * through web message listeners), the reply proxies the content script registers, delivery of
 * native messages to the page, and the watch for the page's script world to become ready.
 */
class BridgeRuntime(
    host: BrowserBridgeHost,
    // Runs a script in the page; the runtime's own scripts go through it.
    private val evaluate: (String, ValueCallback<String>?) -> Unit,
    // Called once per document when its script world is ready.
    private val onWorldReady: () -> Unit,
    // Called when a new document drops the ready state of the previous one.
    private val onWorldLost: () -> Unit,
    // Whether the owning view may talk to its page now.
    private val isActive: () -> Boolean,
    private val onPaused: () -> Unit,
    private val onActivated: () -> Unit,
    config: BridgeRuntimeConfig,
    val replyProxies: BridgeReplyProxyRegistry,
) {
    class State(val config: BridgeRuntimeConfig, val worldMode: BridgeWorldMode) {
        @Volatile
        var active = false

        @Volatile
        var paused = true
    }

    /**
     * Polls the page's readyState from activation (or from a new document) until the document
     * is past loading, then reports the world ready once. The subscription is the pending poll.
     */
    inner class WorldReadyWatcher {
        @Volatile
        var ready = false
            private set

        val subscription = Subscription()

        private var generation = 0

        fun start() {
            if (!ready && state.active) subscription.schedule(0L)
        }

        /** A new document started: the previous one's ready state no longer holds. */
        fun reset() {
            generation++
            subscription.cancel()
            if (ready) {
                ready = false
                onWorldLost()
            }
            start()
        }

        internal fun check() {
            if (ready || !state.active) return
            val url = webView.url
            if (url == null || url == "about:blank") {
                subscription.schedule(POLL_DELAY_MS)
                return
            }
            val expected = generation
            evaluate("document.readyState", ValueCallback { value ->
                if (expected != generation || ready || !state.active) return@ValueCallback
                if (value == "\"interactive\"" || value == "\"complete\"") {
                    ready = true
                    onWorldReady()
                } else {
                    subscription.schedule(POLL_DELAY_MS)
                }
            })
        }
    }

    inner class Subscription {
        private val poll = Runnable { worldReadyWatcher.check() }

        internal fun schedule(delayMs: Long) {
            webView.removeCallbacks(poll)
            webView.postDelayed(poll, delayMs)
        }

        fun cancel() {
            webView.removeCallbacks(poll)
        }
    }

    private val webView: WebView = host.getBridgeWebView()

    val state = State(
        config,
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            BridgeWorldMode.WEB_MESSAGE_MAIN_WORLD
        } else {
            BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD
        },
    )

    val worldReadyWatcher = WorldReadyWatcher()

    private val listeners = LinkedHashMap<String, MutableList<BridgeMessageListener>>()

    // The page's side of the channel it last posted on; native messages go back through it.
    @Volatile
    private var pageReplyProxy: JavaScriptReplyProxy? = null

    /**
     * Adds a listener for the page's messages on the channel (null is the default channel "0").
     * False when the web view offers no web message listeners.
     */
    @SuppressLint("RequiresFeature")
    fun addMessageListener(name: String?, listener: BridgeMessageListener): Boolean {
        if (state.worldMode == BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD) return false
        val channel = name ?: "0"
        val list = synchronized(listeners) { listeners.getOrPut(channel) { ArrayList() } }
        val first = synchronized(listeners) {
            if (list.contains(listener)) return true
            list.add(listener)
            list.size == 1
        }
        if (first) {
            try {
                WebViewCompat.addWebMessageListener(
                    webView,
                    channel,
                    state.config.allowedOriginRules,
                    object : WebViewCompat.WebMessageListener {
                        override fun onPostMessage(
                            view: WebView,
                            message: WebMessageCompat,
                            sourceOrigin: Uri,
                            isMainFrame: Boolean,
                            replyProxy: JavaScriptReplyProxy,
                        ) {
                            onPageMessage(channel, message.data, isMainFrame, replyProxy)
                        }
                    },
                )
            } catch (t: Throwable) {
                RfLog.error("BridgeRuntime", "Failed to add web message listener $channel", t)
                synchronized(listeners) { listeners.remove(channel) }
                return false
            }
        }
        return true
    }

    @SuppressLint("RequiresFeature")
    fun removeMessageListener(name: String?, listener: BridgeMessageListener) {
        val channel = name ?: "0"
        val last = synchronized(listeners) {
            val list = listeners[channel] ?: return
            if (!list.remove(listener)) return
            if (list.isEmpty()) listeners.remove(channel)
            list.isEmpty()
        }
        if (last) {
            try {
                WebViewCompat.removeWebMessageListener(webView, channel)
            } catch (t: Throwable) {
                RfLog.error("BridgeRuntime", "Failed to remove web message listener $channel", t)
            }
        }
    }

    // Page messages from subframes are ignored; paused or inactive views drop them.
    private fun onPageMessage(channel: String, data: String?, isMainFrame: Boolean, replyProxy: JavaScriptReplyProxy) {
        if (!isMainFrame || !state.active || !isActive()) return
        pageReplyProxy = replyProxy
        val targets = synchronized(listeners) { listeners[channel]?.toList() } ?: emptyList()
        for (listener in targets) {
            listener.onMessage(channel, data)
        }
        replyProxies.dispatch(channel, data)
    }

    /** Stops delivery and the world watch, and suspends the reply proxies until activate. */
    fun pause() {
        state.active = false
        state.paused = true
        synchronized(replyProxies.lock) {
            replyProxies.suspended = true
        }
        worldReadyWatcher.subscription.cancel()
        onPaused()
    }

    fun activate() {
        state.paused = false
        state.active = true
        synchronized(replyProxies.lock) {
            replyProxies.suspended = false
        }
        worldReadyWatcher.start()
        onActivated()
    }

    /** Called when the view starts a new document: its channels and ready state are the old page's. */
    fun onDocumentStarted() {
        pageReplyProxy = null
        worldReadyWatcher.reset()
    }

    /**
     * Sends native messages to the page: back through the channel the page last posted on, or
     * else to the page's message entry points by script. False while inactive or before the
     * world is ready, or when sending fails; an empty list counts as delivered.
     */
    @SuppressLint("RequiresFeature")
    fun deliver(messages: List<JSONObject>): Boolean {
        if (messages.isEmpty()) return true
        if (!state.active || !isActive() || !worldReadyWatcher.ready) return false
        return try {
            val proxy = pageReplyProxy
            if (proxy != null) {
                for (message in messages) proxy.postMessage(message.toString())
            } else {
                for (message in messages) {
                    val encoded = JSONObject.quote(message.toString())
                    evaluate(
                        "(function(){if(typeof window.OnMessageFromBG==='function'){window.OnMessageFromBG($encoded);}" +
                            "else{window.dispatchEvent(new CustomEvent('__rf_bg_to_content__',{detail:$encoded}));}})();",
                        null,
                    )
                }
            }
            true
        } catch (t: Throwable) {
            RfLog.error("BridgeRuntime", "deliver failed count=${messages.size} mode=${state.worldMode}", t)
            false
        }
    }

    private companion object {
        const val POLL_DELAY_MS = 100L
    }
}
