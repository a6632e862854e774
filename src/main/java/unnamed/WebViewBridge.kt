package unnamed

import android.webkit.WebView
import androidx.webkit.WebViewCompat

/**
 * WebMessage-listener and document-start-script registration for the native bridges, over
 * androidx.webkit. The served androidx.webkit (1.4.0) has WebMessage listeners but neither
 * document-start scripts nor isolated execution worlds: those calls throw
 * UnsupportedOperationException, and the bridge managers then fall back to a mode without them.
 */
object WebViewBridge {
    @JvmStatic
    fun addWebMessageListener(
        webView: WebView,
        name: String,
        allowedOrigins: Set<String>,
        listener: WebViewCompat.WebMessageListener
    ) {
        WebViewCompat.addWebMessageListener(webView, name, allowedOrigins, listener)
    }

    /** A listener inside an isolated world; the served WebView library has no worlds. */
    @JvmStatic
    fun addWebMessageListener(
        webView: WebView,
        name: String,
        allowedOrigins: Set<String>,
        world: BridgeListener,
        listener: WebViewCompat.WebMessageListener
    ) {
        throw UnsupportedOperationException("Execution worlds are not supported: ${world.worldName}")
    }

    @JvmStatic
    fun removeWebMessageListener(webView: WebView, name: String) {
        WebViewCompat.removeWebMessageListener(webView, name)
    }

    /** Listeners are removed by name; without worlds one can only stand in the page's world. */
    @JvmStatic
    fun removeWebMessageListener(webView: WebView, world: BridgeListener, name: String) {
        WebViewCompat.removeWebMessageListener(webView, name)
    }

    @JvmStatic
    fun createBridgeListener(webView: WebView, worldName: String): BridgeListener {
        throw UnsupportedOperationException("Execution worlds are not supported: $worldName")
    }

    @JvmStatic
    fun addDocumentStartJavaScript(webView: WebView, script: String, allowedOrigins: Set<String>): ScriptHandle {
        throw UnsupportedOperationException("Document-start scripts are not supported")
    }

    @JvmStatic
    fun addDocumentStartJavaScript(
        webView: WebView,
        script: String,
        allowedOrigins: Set<String>,
        world: BridgeListener
    ): ScriptHandle {
        throw UnsupportedOperationException("Document-start scripts are not supported")
    }
}

/** A named isolated JavaScript world that a bridge listener and its scripts live in. */
class BridgeListener(val worldName: String)

/** A registered document-start script; removeScriptHandler takes it out of later page loads. */
interface ScriptHandle {
    fun removeScriptHandler()
}
