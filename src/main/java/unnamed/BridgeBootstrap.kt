package unnamed

import android.webkit.WebView
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature

/**
 * A bridge's message listener registered on the auth WebView under [listenerName]; dispose
 * removes it, so the WebView holds no reference to the bridge once the view is gone.
 */
class BridgeBootstrap(private val webView: WebView, private val listenerName: String) {

    fun dispose() {
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)) {
            WebViewCompat.removeWebMessageListener(webView, listenerName)
        }
    }
}
