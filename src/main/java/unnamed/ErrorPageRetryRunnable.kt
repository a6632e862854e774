/*
 * Handles a failed WebView load when run, acting only if the view is ready: a ready bridge for an
 * RFWebView, otherwise attachment to a window. For error codes other than -14 and -2, the client's
 * retryCount picks a reload step. For those two codes, urlRef is stripped of its scheme and
 * trailing slash and compared with the listener's origin URL in comparable form. A mismatch resets
 * the client's retry state and reports the error. A match reloads a loadable form of the URL.
 * urlRef is rewritten in place, so whoever holds the ref sees the stripped address afterwards.
 */
package unnamed

import android.webkit.WebView
import android.webkit.WebViewClient
import com.evvitia.roboform.web.UrlUtils
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.data.LoadError
import com.evvitia.roboform.web.webviewclients.RFWebViewClient
import com.evvitia.roboform.web.webviewclients.RFWebViewClientCompat
import com.evvitia.roboform.web.webviewclients.WebViewRetryHelper
import kotlin.jvm.internal.Ref

/**
 * kind 0 expects an RFWebViewClient and any other kind an RFWebViewClientCompat; the cast throws
 * ClassCastException on the wrong client type. Both branches otherwise do the same steps.
 */
class ErrorPageRetryRunnable(
    val client: WebViewClient?,
    val view: WebView,
    val errorCode: Int,
    val urlRef: Ref.ObjectRef<String>,
    val error: LoadError,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val rfClient = client as RFWebViewClient
                val listener = rfClient.listener
                val rfView = view as? RFWebView
                // A view that is neither ready nor attached is left alone and nothing is loaded or
                // reported.
                if (if (rfView != null) rfView.isBridgeReady() else view.isAttachedToWindow) {
                    if (errorCode != -14 && errorCode != -2) {
                        val retryCount = rfClient.retryCount
                        // Count 1 prepares a retry and clears the disk cache too. Count 2 clears
                        // the RAM cache, form data and SSL choices. Any other count reloads the
                        // same URL as is.
                        if (retryCount != 1) {
                            if (retryCount != 2) {
                                listener.loadUrl(urlRef.element!!)
                            } else {
                                view.clearCache(false)
                                view.clearFormData()
                                view.clearSslPreferences()
                                // Moving the count to 3 means a later run against this client
                                // takes the plain-reload branch, so the clearing happens once.
                                rfClient.retryCount = 3
                                listener.loadUrl(urlRef.element!!)
                            }
                        } else {
                            WebViewRetryHelper.instance.prepareRetry(view, urlRef.element!!)
                            // With true, the clear includes cached files on disk, unlike the false
                            // on the count-2 branch.
                            view.clearCache(true)
                            listener.loadUrl(urlRef.element!!)
                        }
                    } else {
                        val originUrl = listener.getOriginUrl()
                        // A null or empty origin blanks urlRef. If the origin is still null at the
                        // second read, null never equals "", so the error is reported.
                        if (originUrl == null || originUrl.length == 0) {
                            urlRef.element = ""
                        }
                        // Compare the address without its scheme and trailing slash
                        val schemeEnd = urlRef.element!!.indexOf("://")
                        if (schemeEnd > 0) {
                            urlRef.element = urlRef.element!!.substring(schemeEnd + 3)
                        }
                        // Only one trailing slash is dropped, so "a.com//" ends as "a.com/".
                        if (urlRef.element!!.endsWith("/")) {
                            urlRef.element = urlRef.element!!.dropLast(1)
                        }
                        val currentOriginUrl = listener.getOriginUrl()
                        // The origin goes through toComparableUrl while urlRef was stripped by
                        // hand above, so the two only match when both forms agree exactly.
                        if ((currentOriginUrl?.let { UrlUtils.toComparableUrl(it) }) != urlRef.element) {
                            // Clearing the count and both flags lets the next failure on this
                            // client start the ladder from the beginning.
                            rfClient.retryCount = 0
                            rfClient.recoveringFromError = false
                            rfClient.reloadPending = false
                            listener.onMainFrameError(error)
                        } else {
                            // Whether the count is exactly 1 is passed through to toLoadableUrl
                            // along with the stripped address.
                            listener.loadUrl(UrlUtils.toLoadableUrl(urlRef.element!!, rfClient.retryCount == 1))
                        }
                    }
                }
                return
            }
            else -> {
                // The compat client names its second flag errorRecoveryPending. That flag is what
                // the mismatch path below clears instead of reloadPending.
                val roboClient = client as RFWebViewClientCompat
                val listener = roboClient.callbacks
                val rfView = view as? RFWebView
                if (if (rfView != null) rfView.isBridgeReady() else view.isAttachedToWindow) {
                    // Same error split and retry ladder as kind 0, applied to the
                    // RFWebViewClientCompat.
                    if (errorCode != -14 && errorCode != -2) {
                        val retryCount = roboClient.retryCount
                        if (retryCount != 1) {
                            if (retryCount != 2) {
                                listener.loadUrl(urlRef.element!!)
                            } else {
                                view.clearCache(false)
                                view.clearFormData()
                                view.clearSslPreferences()
                                roboClient.retryCount = 3
                                listener.loadUrl(urlRef.element!!)
                            }
                        } else {
                            WebViewRetryHelper.instance.prepareRetry(view, urlRef.element!!)
                            view.clearCache(true)
                            listener.loadUrl(urlRef.element!!)
                        }
                    } else {
                        val originUrl = listener.getOriginUrl()
                        if (originUrl == null || originUrl.length == 0) {
                            urlRef.element = ""
                        }
                        // Compare the address without its scheme and trailing slash
                        val schemeEnd = urlRef.element!!.indexOf("://")
                        if (schemeEnd > 0) {
                            urlRef.element = urlRef.element!!.substring(schemeEnd + 3)
                        }
                        if (urlRef.element!!.endsWith("/")) {
                            urlRef.element = urlRef.element!!.dropLast(1)
                        }
                        val currentOriginUrl = listener.getOriginUrl()
                        if ((currentOriginUrl?.let { UrlUtils.toComparableUrl(it) }) != urlRef.element) {
                            roboClient.retryCount = 0
                            roboClient.recoveringFromError = false
                            roboClient.errorRecoveryPending = false
                            listener.onMainFrameError(error)
                        } else {
                            listener.loadUrl(UrlUtils.toLoadableUrl(urlRef.element!!, roboClient.retryCount == 1))
                        }
                    }
                }
                return
            }
        }
    }

}
