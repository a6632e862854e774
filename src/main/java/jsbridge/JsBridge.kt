package jsbridge

import android.annotation.SuppressLint
import android.webkit.ValueCallback
import android.webkit.WebView
import androidx.webkit.ScriptReferenceCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import bridgeconfig.BridgeRuntimeConfig
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode

/**
 * One named bridge between a page and the app. In the legacy mode (or when web messages are not
 * supported) [jsInterface] is added as a JavaScript interface under [name]; otherwise a web message
 * listener of that name hands each message's text to [onMessage]. It also keeps the scripts it put
 * on the page, so [release] takes everything away again.
 */
@SuppressLint("JavascriptInterface", "RestrictedApi")
class JsBridge(
    private val webView: WebView,
    private val name: String,
    private val jsInterface: Any,
    private val config: BridgeRuntimeConfig,
    worldMode: BridgeWorldMode?,
    private val onMessage: (String?) -> Unit,
) {
    private val usesWebMessages = worldMode != null &&
        worldMode != BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD &&
        WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)
    private val documentStartScripts = mutableListOf<ScriptReferenceCompat>()
    private var registered = false

    init {
        register()
    }

    private fun register() {
        if (registered) return
        if (usesWebMessages) {
            WebViewCompat.addWebMessageListener(webView, name, config.allowedOriginRules) { _, message, _, _, _ ->
                onMessage(message.data)
            }
        } else {
            webView.addJavascriptInterface(jsInterface, name)
        }
        registered = true
    }

    /** A script every page should have before the bridge's other scripts. */
    fun addInitScript(script: String) {
        if (!addDocumentStartScript(script)) evaluateJavascript(script, null)
    }

    /**
     * Puts [script] at the start of every document of the allowed origins; false (and nothing
     * added) where the web view has no document-start scripts.
     */
    fun addDocumentStartScript(script: String): Boolean {
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.DOCUMENT_START_SCRIPT)) return false
        return try {
            documentStartScripts.add(WebViewCompat.addDocumentStartJavaScript(webView, script, config.allowedOriginRules))
            true
        } catch (t: Throwable) {
            RfLogger.logError("JsBridge", "Failed to add document-start script for $name", t)
            false
        }
    }

    fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        webView.evaluateJavascript(script, callback)
    }

    /** Removes the bridge and the scripts it added. */
    fun release() {
        documentStartScripts.forEach { runCatching { it.remove() } }
        documentStartScripts.clear()
        if (!registered) return
        runCatching {
            if (usesWebMessages) WebViewCompat.removeWebMessageListener(webView, name)
            else webView.removeJavascriptInterface(name)
        }.onFailure { RfLogger.logError("JsBridge", "Failed to remove bridge $name", it) }
        registered = false
    }
}
