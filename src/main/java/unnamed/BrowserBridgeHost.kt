package unnamed

import android.webkit.WebView

/**
 * A WebView owner that the browser bridge attaches to: the view, a tag for logs, the script
 * interfaces it offers, and the check of the per-view bridge token.
 */
interface BrowserBridgeHost {
    fun getBridgeWebView(): WebView

    fun getBrowserBridgeTag(): String

    fun getSupportedBrowserBridgeInterfaces(): Set<String>

    fun isBridgeTokenValid(token: String?): Boolean
}
