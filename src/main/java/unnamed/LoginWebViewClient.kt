/*
 * Drives a WebView used as an auth popup. Each started page, navigation and SSL-error URL goes to
 * StartPageChromeClient.handlePopupUrl together with the same fragment, WebView, result message
 * and the three Ref holders given to the constructor. Every resource request is answered with an
 * empty 403 response instead of being fetched.
 */
package unnamed

import com.evvitia.lib_util.util.logs.RfLogger

import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.evvitia.roboform.App
import com.evvitia.roboform.setup.fragments.NewLoginFragment
import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import kotlin.jvm.internal.Ref

internal class LoginWebViewClient(
    val resultMessage: Message?,
    val webView: WebView,
    val loginFragment: NewLoginFragment,
    val blockedFlag: Ref.BooleanRef,
    val pendingUrlRef: Ref.ObjectRef<Runnable?>,
    val resultRef: Ref.ObjectRef<WebView?>

) : WebViewClient() {

    /**
     * The URL that failed the certificate check is still passed to handlePopupUrl before the load
     * is refused.
     */
    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        StartPageChromeClient.handlePopupUrl(
            blockedFlag,
            pendingUrlRef,
            resultRef,
            loginFragment,
            webView,
            resultMessage,
            error.url
        )
        // Cancelling refuses to proceed past the certificate error, so the page is not loaded over
        // that connection.
        handler.cancel()
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        // Any Throwable from the superclass or from handlePopupUrl is caught here. It is logged
        // and shown as a short toast, so it never leaves this callback.
        try {
            super.onPageStarted(view, url, favicon)
            StartPageChromeClient.handlePopupUrl(blockedFlag, pendingUrlRef, resultRef, loginFragment, webView, resultMessage, url)
        } catch (e: Throwable) {
            RfLogger.logErrorDetail("NewLoginFragment", e)

            // Falls back to the application context when the fragment has no context.
            ToastHelper.showShortToast(
                loginFragment.context ?: App.appContext,
                (loginFragment.context ?: App.appContext)?.getString(
                    StringResourceIds2.tab_url_open_error
                )
            )
        }
    }

    // Every resource request of the auth popup is refused
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        return buildBlockedPopupResponse()
    }

    /**
     * The String-URL overload returns the same response, so requests are blocked whichever
     * overload the WebView calls.
     */
    override fun shouldInterceptRequest(view: WebView, url: String): WebResourceResponse? {
        return buildBlockedPopupResponse()
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The result of handlePopupUrl is returned directly. Under the WebViewClient contract,
        // true stops the WebView from loading the URL itself.
        return StartPageChromeClient.handlePopupUrl(blockedFlag, pendingUrlRef, resultRef, loginFragment, webView, resultMessage, request.url.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return StartPageChromeClient.handlePopupUrl(blockedFlag, pendingUrlRef, resultRef, loginFragment, webView, resultMessage, url)
    }

    companion object {

        @JvmStatic
        fun buildBlockedPopupResponse(): WebResourceResponse {
            // The body is empty and the status is 403. The no-store header keeps this refusal out
            // of the cache.
            return WebResourceResponse(
                "text/plain",
                "utf-8",
                HttpURLConnection.HTTP_FORBIDDEN,
                "Blocked auth popup request",
                mapOf("Cache-Control" to "no-store"),
                ByteArrayInputStream(ByteArray(0))
            )
        }
    }
}
