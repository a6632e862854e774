package com.evvitia.roboform.jscore

import android.net.Uri
import com.evvitia.roboform.web.RFWebView
import java.util.concurrent.atomic.AtomicReference

/** A page's load state as read from its WebView: finished loading, and the site's name (host without www.). */
data class WebPageLoadState(val isFinished: Boolean, val siteName: String)

/** A tab's last synced page state, address and site name (JSRoboFormEngine.syncPageState). */
class TabSyncState {
    val state = AtomicReference<WebPageLoadState?>(null)
    val url = AtomicReference<String?>(null)
    val siteName = AtomicReference<String?>(null)
}

object StateUtil {
    /** Reads [webView]'s page state; null before it has an address. Call on the WebView's thread. */
    fun updateStateFromWebView(webView: RFWebView): WebPageLoadState? {
        val url = webView.url ?: return null
        val host = Uri.parse(url).host.orEmpty().removePrefix("www.")
        return WebPageLoadState(webView.progress >= 100, host)
    }
}
