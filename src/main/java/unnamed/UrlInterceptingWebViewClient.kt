/*
 * Sends page starts and both URL-loading callbacks through RfWebChromeClient.interceptUrl with the
 * same flags, views and enabled switch. A true result overrides the navigation, and in
 * onPageStarted it skips the superclass call. The two BooleanRef holders are shared with whoever
 * built this client, so any change to them is seen by every callback.
 */
package unnamed

import android.graphics.Bitmap
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evvitia.roboform.web.webviewclients.RfWebChromeClient
import kotlin.jvm.internal.Ref

class UrlInterceptingWebViewClient(
    val retryFlag: Ref.BooleanRef,
    val firstLoadFlag: Ref.BooleanRef,
    val chromeClient: RfWebChromeClient,
    val sourceView: WebView,
    val targetView: WebView,
    val enabled: Boolean
) : WebViewClient() {

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (RfWebChromeClient.interceptUrl(this.retryFlag, this.firstLoadFlag, this.chromeClient, this.sourceView, this.targetView, this.enabled, url)) {
            return
        }
        super.onPageStarted(view, url, favicon)
    }

    /**
     * The request overload passes only the URL string, so headers and method play no part in the
     * decision.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return RfWebChromeClient.interceptUrl(this.retryFlag, this.firstLoadFlag, this.chromeClient, this.sourceView, this.targetView, this.enabled, url)
    }

    /**
     * The string overload is the deprecated form, still called by older WebView versions.
     */
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return RfWebChromeClient.interceptUrl(this.retryFlag, this.firstLoadFlag, this.chromeClient, this.sourceView, this.targetView, this.enabled, url)
    }
}
