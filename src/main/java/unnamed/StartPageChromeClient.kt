/*
 * Provides a WebChromeClient whose behavior depends on variant. Variant 0 serves a
 * NewLoginFragment: it reports load progress and hosts page-opened windows in a restricted popup
 * WebView. Any other variant treats window requests from a start page as links to open externally,
 * and variant 1 also silences console output, file choosers, alerts and permission requests. The
 * popup path shares Ref holders (popup view, launched flag, timeout runnable) among OpenTask, both
 * login clients and handlePopupUrl, so the first real URL is acted on once, the timeout is
 * cancelled, and the popup is detached.
 */
package unnamed

import com.evvitia.roboform.util.openUrl
import android.net.Uri
import android.os.Message
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.JsResult
import android.webkit.PermissionRequest
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import com.evvitia.lib_util.util.logs.RfLogger
import com.evvitia.roboform.App
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.main.startpage.StartPageWebView
import com.evvitia.roboform.setup.fragments.NewLoginFragment
import kotlin.jvm.internal.Ref

/**
 * When variant is 0, owner is cast to NewLoginFragment. In onCreateWindow, any other variant casts
 * it to StartPageWebView, so a mismatched pair fails with ClassCastException on the first such
 * call.
 */
class StartPageChromeClient(
    val variant: Int,
    val owner: Any
) : WebChromeClient() {

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        when (variant) {
            0 -> {
                (owner as NewLoginFragment).setLoadProgress(newProgress)
                super.onProgressChanged(view, newProgress)
            }

            else -> super.onProgressChanged(view, newProgress)
        }
    }

    final override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?
    ): Boolean {
        return when (variant) {
            0 -> {
                // Returning false tells WebView that no window was created for the page's request.
                if (!WebViewLoader.providerState.isAvailable()) {
                    return false
                }

                WebView.setWebContentsDebuggingEnabled(AppCompanion.isTestBuild())
                val hostContext = view?.context ?: return false
                // These Ref objects are mutable boxes shared by reference with the task and
                // clients built below. All of them see the same popup, launch flag and timeout
                // runnable.
                val popupWebView = Ref.ObjectRef<WebView?>()
                // If construction fails, the error is reported to WebViewLoader and logged to the
                // cloud, and the method returns false. A failed WebView(context) therefore never
                // reaches resultMsg.
                runCatching { WebView(hostContext) }
                    .onFailure { error -> WebViewLoader.handleLoadFailure(error) }
                    .onFailure { error ->
                        RfLogger.logErrorToCloud(
                            "NewLoginFragment",
                            "Failed to create auth popup WebView",
                            error
                        )
                    }
                    .getOrNull()
                    ?.let { webView ->
                        popupWebView.element = webView
                        webView.contentDescription = webView.context.getString(StringResourceIds2.accessibility_login_popup_content)
                        ViewAccessibility.applyDescription(webView, webView.contentDescription)
                        webView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                    }
                    ?: return false

                val safetyTimeout = Ref.ObjectRef<Runnable?>()
                val launched = Ref.BooleanRef()

                // The popup cannot load network resources or touch files and content providers,
                // and mixed content is refused. JavaScript stays enabled.
                popupWebView.element?.settings?.apply {
                    blockNetworkLoads = true
                    javaScriptEnabled = true
                    allowFileAccess = false
                    allowContentAccess = false
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                }

                val newFragment = owner as NewLoginFragment
                // The same holders are passed to OpenTask. The task is stored in safetyTimeout and
                // posted on the fragment root with a 2500 ms delay, so handlePopupUrl can remove
                // it with removeCallbacks if a URL arrives first.
                val openPopupTask = OpenTask(
                    popupWebView,
                    newFragment,
                    launched,
                    safetyTimeout,
                    view,
                    resultMsg,
                    3
                )
                safetyTimeout.element = openPopupTask
                newFragment
                    .binding
                    .root
                    .postDelayed(
                        openPopupTask,
                        2500L
                    )
                // Both popup clients get the same message, opener view, fragment and holders as
                // OpenTask, so a change made through one is visible to the others.
                popupWebView.element?.webChromeClient = LoginWebChromeClient(
                    resultMsg,
                    view,
                    owner as NewLoginFragment,
                    launched,
                    safetyTimeout,
                    popupWebView,
                )
                popupWebView.element?.webViewClient = LoginWebViewClient(
                    resultMsg,
                    view,
                    owner as NewLoginFragment,
                    launched,
                    safetyTimeout,
                    popupWebView,
                )
                (resultMsg?.obj as? WebView.WebViewTransport)?.setWebView(popupWebView.element)
                // The WebViewTransport in resultMsg.obj hands the popup to the opening WebView.
                // Sending the message completes window creation, and returning true confirms it.
                resultMsg?.sendToTarget()
                true
            }

            else -> {
                // hitTestResult.extra holds the link under the last touch. A request is honored
                // only for a user gesture with a non-blank http or https link. For example, a
                // tapped https link is opened through openUrl and returns true, while a
                // script-initiated request is logged as blocked and returns false.
                val href = view?.hitTestResult?.extra
                if (isUserGesture && href != null && !href.isBlank() && (URLUtil.isHttpUrl(href) || URLUtil.isHttpsUrl(
                        href
                    ))
                ) {
                    val fragment = owner as StartPageWebView
                    runCatching {
                        // If the view is null, the fragment's context is used instead. A failed
                        // openUrl is only logged, and true is still returned, so no popup WebView
                        // is created in either case.
                        val context = view?.context ?: fragment.context
                        context.openUrl(Uri.parse(href))
                    }.onFailure { error ->
                        RfLogger.logErrorToCloud(
                            "StartPageWebView",
                            "Failed to open popup url for local start page: $href",
                            error
                        )
                    }
                    true
                } else {
                    RfLogger.logWithFlags(
                        12,
                        "StartPageWebView",
                        "Blocked popup WebView for local start page"
                    )
                    false
                }
            }
        }
    }

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        return when (variant) {
            // Returning true marks the message as handled, so it is only written to the verbose
            // log.
            1 -> {
                RfLogger.logVerbose("StartPageWebView:JS:Console:", consoleMessage?.message())
                true
            }

            else -> super.onConsoleMessage(consoleMessage)
        }
    }

    override fun onConsoleMessage(message: String?, lineNumber: Int, sourceID: String?) {
        when (variant) {
            // The older overload sends variant 1 messages to the same verbose log tag.
            1 -> {
                RfLogger.logVerbose("StartPageWebView:JS:Console:", message)
            }

            else -> super.onConsoleMessage(message, lineNumber, sourceID)
        }
    }

    override fun onShowFileChooser(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<out Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {
        return when (variant) {
            1 -> {
                // Passing null ends the chooser request with no files selected. Returning true
                // tells WebView that the callback has been dealt with.
                filePathCallback.onReceiveValue(null)
                true
            }

            else -> super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
        }
    }

    override fun onJsAlert(
        view: WebView?,
        url: String?,
        message: String?,
        result: JsResult
    ): Boolean {
        return when (variant) {
            1 -> {
                RfLogger.logWithFlags(
                    12,
                    "StartPageWebView",
                    "Blocked JS alert for local start page url=${url.orEmpty()} message=${message.orEmpty()}"
                )
                // cancel() closes the alert as if it had been dismissed, and returning true stops
                // WebView from showing its own dialog.
                result.cancel()
                true
            }

            else -> super.onJsAlert(view, url, message, result)
        }
    }

    override fun onPermissionRequest(request: PermissionRequest?) {
        when (variant) {
            1 -> {
                RfLogger.logWithFlags(
                    12,
                    "StartPageWebView",
                    "Blocked permission request for local start page: ${request?.resources?.toList()}"
                )
                // Every requested resource is denied after being logged. A null request is only
                // logged.
                request?.deny()
            }

            else -> super.onPermissionRequest(request)
        }
    }

    companion object {
        /**
         * Detaches the popup WebView from the window transport and clears the shared reference.
         */
        @JvmStatic
        fun detachPopupWebView(message: Message?, popupWebView: Ref.ObjectRef<WebView?>) {
            (message?.obj as? WebView.WebViewTransport)?.setWebView(null)
            // Once the element is null, later safe calls through the shared reference do nothing.
            popupWebView.element = null
        }

        /**
         * Handles the first real URL requested by the popup: lets the view model consume it or
         * opens it externally, then detaches the popup. Returns false for blank or about:blank URLs.
         */
        @JvmStatic
        internal fun handlePopupUrl(
            launched: Ref.BooleanRef,
            safetyTimeout: Ref.ObjectRef<Runnable?>,
            popupWebView: Ref.ObjectRef<WebView?>,
            fragment: NewLoginFragment,
            view: WebView,
            message: Message?,
            url: String?
        ): Boolean {
            // Blank and about:blank URLs return false before launched is touched, so only a real
            // URL can claim the launch.
            val targetUrl = url?.takeIf { !it.isBlank() && it != "about:blank" } ?: return false
            // After the first real URL, every later call through the same launched flag returns
            // true without acting again.
            if (launched.element) {
                return true
            }
            launched.element = true
            try {
                // Removing the pending runnable keeps the delayed OpenTask from running once this
                // path has taken over.
                safetyTimeout.element?.let { fragment.binding.root.removeCallbacks(it) }
                popupWebView.element?.stopLoading()
                // If handleForgotPassword returns false, the URL opens externally using the first
                // available context: the popup's, then the opener view's, then the app's.
                if (!fragment.authViewModel.handleForgotPassword(targetUrl)) {
                    val context = popupWebView.element?.context ?: view.context ?: App.appContext
                    if (context != null) {
                        context.openUrl(Uri.parse(targetUrl))
                    }
                }
            } catch (error: Throwable) {
                // Any failure is logged and shown as a short toast. The finally block still
                // detaches the popup, and the method returns true.
                RfLogger.logError("NewLoginFragment", error)
                val context = fragment.context ?: App.appContext
                val messageContext = fragment.context ?: App.appContext
                ToastHelper.showShortToast(context, messageContext?.getString(StringResourceIds2.tab_url_open_error))
            } finally {
                detachPopupWebView(message, popupWebView)
            }
            return true
        }
    }
}
