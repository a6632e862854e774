package unnamed

import android.webkit.JavascriptInterface

/**
 * Attaches the legacy script interfaces a bridge host offers (window.__RoboForm__.invoke(name, json))
 * to its web view. Calls from the page go to the host's legacy filler handler when the host is a
 * ContentBridgeHost; the lifecycle callbacks hold them while the host is paused and take the
 * interfaces off when it is destroyed.
 */
class BrowserBridgeManager(val host: BrowserBridgeHost) {

    interface LifecycleCallbacks {
        fun onPause(host: BrowserBridgeHost)

        fun onResume(host: BrowserBridgeHost)

        fun onDestroy(host: BrowserBridgeHost)
    }

    var lifecycleCallbacks: LifecycleCallbacks? = null

    var attached = false

    /** Adds the host's interfaces once; false while the web view provider is not ready. */
    fun attach(): Boolean {
        if (attached) return true
        if (!BuildFlags.providerState.isReady()) return false
        val names = host.getSupportedBrowserBridgeInterfaces()
        val webView = host.getBridgeWebView()
        val bridge = ScriptInterface(names)
        try {
            for (name in names) webView.addJavascriptInterface(bridge, name)
        } catch (t: Throwable) {
            RfLog.error("BrowserBridgeManager", "Failed to attach browser bridge ".plus(host.getBrowserBridgeTag()), t)
            return false
        }
        lifecycleCallbacks = bridge
        attached = true
        return true
    }

    private inner class ScriptInterface(private val names: Set<String>) : LifecycleCallbacks {
        @Volatile
        private var paused = false

        @JavascriptInterface
        fun invoke(name: String?, json: String?) {
            if (paused) return
            val target = host as? ContentBridgeHost ?: return
            // Script interface calls arrive on a binder thread; the host handles them on the main thread.
            host.getBridgeWebView().post {
                if (!paused) target.onLegacyFillerMessage(name, json)
            }
        }

        override fun onPause(host: BrowserBridgeHost) {
            paused = true
        }

        override fun onResume(host: BrowserBridgeHost) {
            paused = false
        }

        override fun onDestroy(host: BrowserBridgeHost) {
            paused = true
            val webView = host.getBridgeWebView()
            for (name in names) webView.removeJavascriptInterface(name)
        }
    }
}
