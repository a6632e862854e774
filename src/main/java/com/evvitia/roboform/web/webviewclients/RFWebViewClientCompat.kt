/*
 * Receives WebView page, error, security and input events and turns them into calls on the
 * BrowserCallbacks it was given, keeping some state between events. Navigation paths
 * (shouldOverrideUrlLoading, onPageStarted) record urls in navigatedUrls, and onReceivedSslError
 * later checks that record to decide whether an SSL error belongs to a page the user went to.
 * Main-frame failures from onReceivedError, onSafeBrowsingHit and onReceivedHttpError go into
 * mainFrameErrorUrls, and onPageFinished removes them so that a finish after an error does not
 * count as a success. retryCount, recoveringFromError and errorRecoveryPending drive the automatic
 * retry in retryLoadError, and onPageFinished schedules resetRecoveryRunnable to settle that state
 * after a load. Resource requests pass through asset interception, page-info capture and optional
 * ad filtering.
 */
package com.evvitia.roboform.web.webviewclients

import android.graphics.Bitmap
import android.net.http.SslError
import android.view.KeyEvent
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SafeBrowsingResponse
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import com.evvitia.roboform.ActivityLifecycleTracker
import com.evvitia.roboform.R
import com.evvitia.roboform.RFlib
import com.evvitia.roboform.jsruntime.JsEngineProvider
import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.secure.LockTimer
import com.evvitia.roboform.util.WindowSizeUtils
import com.evvitia.roboform.web.RFWebView
import com.evvitia.roboform.web.RoboFormFeatureFlags
import com.evvitia.roboform.web.data.LoadError
import java.io.ByteArrayInputStream
import java.util.Collections
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import androidx.webkit.SafeBrowsingResponseCompat
import androidx.webkit.WebResourceErrorCompat
import unnamed.AdFilterProvider
import unnamed.WebViewAssetsHandler
import unnamed.AuthLog
import com.evvitia.lib_util.util.logs.RfLogger
import unnamed.BrowserCallbacks
import unnamed.NetworkStatus
import unnamed.ErrorPageRetryRunnable
import unnamed.LogSink
import unnamed.MainFrameNavigationPolicy
import unnamed.ReportGate
import unnamed.UrlUtils2
import unnamed.UrlUtils3
import unnamed.WhitelistHelper

/**
 * Subclasses can override isInternalLocalUrl, onReceivedError, shouldInterceptRequest and
 * shouldOverrideUrlLoading; every other override here is final.
 */
open class RFWebViewClientCompat(internal val callbacks: BrowserCallbacks) : WebViewClientCompat() {

    companion object {
        /**
         * Wait between showing an auto-recovery notice and running its ErrorPageRetryRunnable.
         */
        private const val RETRY_DELAY_MS = 2500L
    }

    /**
     * Number of automatic retries used in the current failing run, kept in the range 0 to 3 by
     * retryLoadError.
     */
    var retryCount = 0
    /**
     * Set by retryLoadError; resetRecoveryRunnable clears it after the next finished load instead
     * of zeroing retryCount.
     */
    var recoveringFromError = false
    /**
     * Chooses between retrying and plainly reporting a main-frame error; cleared by a clean finish
     * in onPageFinished or when retryLoadError gives up.
     */
    var errorRecoveryPending = false

    private val loggingEnabled = true
    private val logTag = "RFWebViewClientCompat"

    /**
     * Urls let through by shouldOverrideUrlLoading and onPageStarted; onReceivedSslError looks
     * them up by key.
     */
    private val navigatedUrls = LogSink<String, String>(5)

    /**
     * Written by onPageFinished for main pages that finished with no recorded error.
     */
    private val loadedUrls = LogSink<String, String>(5)

    /**
     * Keys are punycode-decoded urls, so every add and the removal in onPageFinished must decode
     * the same way or the entries won't match.
     */
    private val mainFrameErrorUrls: MutableSet<String> =
        Collections.newSetFromMap(ConcurrentHashMap())

    /**
     * Fed from onReceivedHttpError and from the post-finish check in onPageFinished; when the
     * listener gets no message it logs the reason, vendor and status instead.
     */
    private val httpErrorHandler = SiteBlockedDetector(unnamed.SiteBlockedListener { info, message ->
        RfLogger.warning(logTag, message ?: "site blocked? ${info.reason} ${info.vendor} ${info.httpStatus}")
    })

    // Outside error recovery the retry count resets. During recovery only the flag is cleared, so
    // the count survives that run.
    private val resetRecoveryRunnable = Runnable {
        if (!recoveringFromError) {
            retryCount = 0
        } else {
            recoveringFromError = false
        }
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceErrorCompat
    ) {
        // Without the feature the code falls back to -1 and "net::ERROR_UNKNOWN".
        val errorCode = if (RoboFormFeatureFlags.evaluateFlag("WEB_RESOURCE_ERROR_GET_CODE")) {
            errorResponse.errorCode
        } else {
            -1
        }
        val description: CharSequence = if (RoboFormFeatureFlags.evaluateFlag("WEB_RESOURCE_ERROR_GET_DESCRIPTION")) {
            errorResponse.description
        } else {
            "net::ERROR_UNKNOWN"
        }

        // A missing url becomes an empty string, so the helper still gets a value.
        val failingUrl = request.url?.toString() ?: ""
        val safeFailingUrl = RFlib.decodePunycodeDomain(failingUrl)
        val loadError = RfWebViewClientHelper.createLoadError(
            errorCode, safeFailingUrl, description
        )
        // When the helper yields no error, the event goes to the default handling with no logging
        // and no state change.
        if (loadError == null) {
            super.onReceivedError(view, request, errorResponse)
            return
        }
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            AuthLog.logVerbose(
                12,
                "$logTag:err",
                "onReceivedError: isForMainFrame=" + request.isForMainFrame + " isRedirect=" + request.isRedirect + " hasGesture=" + request.hasGesture() + " getMethod=" + request.method + " url=" + request.url
            )
            AuthLog.logVerbose(
                12,
                "$logTag:err",
                "onReceivedError: errorCode=" + errorCode + " getDescription=" + description
            )
        }

        // Only main-frame failures touch the error set and recovery state; subresource errors are
        // left to the default handling.
        if (request.isForMainFrame) {
            mainFrameErrorUrls.add(safeFailingUrl)
            if (errorRecoveryPending) {
                retryLoadError(view, loadError, errorCode, safeFailingUrl)
            } else {
                callbacks.onLoadErrorReceived(loadError)
            }
        } else {
            super.onReceivedError(view, request, errorResponse)
        }
    }

    /**
     * Handles one failure of a retry run. With retryCount at 0, the first three calls raise it to
     * 1, 2 and 3, each showing the auto-recovery message with that count and posting a retry after
     * 2500 ms. The fourth call finds 3, resets all three recovery fields and reports the original
     * loadError through onMainFrameError.
     */
    fun retryLoadError(view: WebView, loadError: LoadError, errorCode: Int, failingUrl: String) {
        var safeFailingUrl: String = failingUrl
        // Drops any reset scheduled by onPageFinished so it can't zero retryCount while this retry
        // run is still going.
        view.removeCallbacks(resetRecoveryRunnable)
        recoveringFromError = true
        if (retryCount < 3) {
            retryCount++
            callbacks.onLoadErrorReceived(
                LoadError(
                    safeFailingUrl, errorCode, retryCount,
                    R.string.load_error_auto_recovery_message
                )
            )
            // The url is handed over wrapped in a Ref.ObjectRef together with the original
            // loadError and 1.
            view.postDelayed(
                ErrorPageRetryRunnable(
                    this, view, errorCode, Ref.ObjectRef<String>().apply {
                        this.element = safeFailingUrl
                    }, loadError, 1
                ), RETRY_DELAY_MS
            )
        } else {
            retryCount = 0
            recoveringFromError = false
            errorRecoveryPending = false
            callbacks.onMainFrameError(loadError)
        }
    }

    final override fun onSafeBrowsingHit(
        view: WebView,
        request: WebResourceRequest,
        threatType: Int,
        callback: SafeBrowsingResponseCompat
    ) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        // With the flag on, the platform interstitial is shown and none of the handling below
        // runs, so the url is not added to the error set.
        if (RoboFormFeatureFlags.evaluateFlag("SAFE_BROWSING_ENABLE")) {
            callback.showInterstitial(true)
            return
        }

        val failingUrl = request.url?.toString() ?: ""
        val safeUrl = RFlib.decodePunycodeDomain(failingUrl)
        // Each known threat code maps to a fixed message; for any other code no error is shown,
        // but the request still goes back to safety below.
        val loadError = when (threatType) {
            0 ->
                LoadError(
                    safeUrl, threatType, null,
                    null, "The resource was blocked for an unknown reason."
                )

            1 ->
                LoadError(
                    safeUrl, threatType, null,
                    null, "The resource was blocked because it contains malware."
                )

            2 ->
                LoadError(
                    safeUrl, threatType, null,
                    null, "The resource was blocked because it contains deceptive content."
                )

            3 ->
                LoadError(
                    safeUrl, threatType, null,
                    null, "The resource was blocked because it contains unwanted software."
                )

            4 ->
                LoadError(
                    safeUrl, threatType, null,
                    null, "The resource was blocked because it may trick the user into a billing agreement."
                )

            else -> null
        }
        if (request.isForMainFrame) {
            mainFrameErrorUrls.add(safeUrl)
        }
        // Runs for every threat code when the flag is off, passing true as the report argument.
        callback.backToSafety(true)
        if (loadError != null) {
            callbacks.onLoadErrorReceived(loadError)
        }
    }

    /** Main-frame urls let through lately; a download started from one leaves the page loading. */
    fun getPendingDownloads(): LogSink<String, String> = navigatedUrls

    /**
     * Default says no url is internal; its result feeds both ReportGate.tryDispatch and
     * MainFrameNavigationPolicy.resolvePolicy.
     */
    open fun isInternalLocalUrl(url: String): Boolean {
        return false
    }

    final override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        super.doUpdateVisitedHistory(view, url, isReload)
        // The posted block hides the loading indicator on a later turn of the view's message
        // queue.
        view.post {
            callbacks.hideLoadingIndicator()
            super.doUpdateVisitedHistory(view, url, isReload)
        }
        // Reloads don't announce a finished url; a new history entry does, with the url WebView
        // passed in.
        if (!isReload) {
            callbacks.onPageFinishedUrl(url)
        }
    }

    final override fun onPageCommitVisible(view: WebView, url: String) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            RfLogger.logLocal(logTag, "onPageCommitVisible: $url")
        }
        // This WebView event is forwarded as callbacks.onPageStarted.
        callbacks.onPageStarted()
    }

    final override fun onPageFinished(view: WebView, url: String) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            RfLogger.logLocal(logTag, "PageFinished: $url")
        }
        super.onPageFinished(view, url)
        // The view's current url wins over the url argument whenever it is non-empty.
        val passwordsFiltered = view.url
        val viewUrl = if (!passwordsFiltered.isNullOrEmpty()) passwordsFiltered else url
        if (viewUrl.isNotEmpty()) {
            // Posted so the block check runs after this callback returns.
            view.post { RfWebViewClientHelper.checkPageBlocked(view, httpErrorHandler, viewUrl) }
        }
        // Empty or internal urls stop here, so they never clear recovery state and never schedule
        // resetRecoveryRunnable.
        if (UrlUtils2.isEmptyOrInternalUrl(viewUrl)) {
            return
        }
        // remove returns true only when this url failed earlier; then errorRecoveryPending stays
        // set and the url is not recorded as loaded.
        if (!mainFrameErrorUrls.remove(RFlib.decodePunycodeDomain(viewUrl))) {
            errorRecoveryPending = false
            loadedUrls.put(viewUrl, viewUrl)
        }
        callbacks.onPageVisible(view, viewUrl)
        // The reset runs after the platform's short animation time, and retryLoadError cancels it
        // if another failure arrives first.
        view.postDelayed(
            resetRecoveryRunnable,
            view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        )
    }

    final override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        val viewUrl = view.url ?: ""
        val currentUrl = if (viewUrl.isEmpty()) url else viewUrl
        // When this returns true, the start is not passed to super and none of the steps below
        // run.
        if (ReportGate.tryDispatch(
                currentUrl,
                true,
                ::isInternalLocalUrl,
                NetworkStatus::hasInternet,
                { u: String -> RfWebViewClientHelper.isShownInView(view, u) },
                callbacks::showNetworkError
            )
        ) {
            return
        }
        super.onPageStarted(view, url, favicon)
        if (UrlUtils2.isEmptyOrInternalUrl(currentUrl)) {
            return
        }
        if (Preferences.isBrowserAdblockEnabled) {
            val adFilter = AdFilterProvider.INSTANCE.getAdFilter(view.context)
            adFilter.a(view, currentUrl)
        }
        // Set on every page start for non-internal urls, so a page can't open windows from script
        // without a user action.
        view.settings.javaScriptCanOpenWindowsAutomatically = false
        navigatedUrls.put(currentUrl, currentUrl)
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        // Forwarded as callbacks.onPageCommitVisible with the url chosen above.
        callbacks.onPageCommitVisible(view, currentUrl)
    }

    final override fun onReceivedHttpAuthRequest(
        view: WebView,
        handler: HttpAuthHandler,
        host: String,
        realm: String
    ) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        callbacks.onHttpAuthRequest(view, handler, host, realm)
    }

    final override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        val statusCode = errorResponse.statusCode
        val reasonPhrase = errorResponse.reasonPhrase
        // Example: status 503 with phrase "Service Unavailable" gives "503 Service Unavailable";
        // with no phrase the text is empty.
        val description =
            if (reasonPhrase != null && reasonPhrase.isNotEmpty()) {
                statusCode.toString() + " " + errorResponse.reasonPhrase
            } else {
                ""
            }
        val rawUrl = request.url?.toString() ?: ""
        val safeFailingUrl = RFlib.decodePunycodeDomain(rawUrl)
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            AuthLog.logVerbose(
                12,
                "$logTag:httperr",
                "onReceivedHttpError: isForMainFrame=" + request.isForMainFrame + " isRedirect=" + request.isRedirect + " hasGesture=" + request.hasGesture() + " getMethod=" + request.method + " url=" + request.url
            )
            AuthLog.logVerbose(
                12,
                "$logTag:httperr",
                "onReceivedHttpError: errorCode=$statusCode getDescription=$description"
            )
        }
        // Subframe and subresource HTTP errors are only logged.
        if (request.isForMainFrame) {
            // A 401 without any WWW-Authenticate scheme is not reported as a load error
            var wwwAuth = statusCode == 401
            if (wwwAuth) {
                val headerMap = errorResponse.responseHeaders
                // Header names are matched in any case, so "www-authenticate" counts too.
                val logTagParam = headerMap?.entries?.filter { entry ->
                    entry.key.equals("WWW-Authenticate", ignoreCase = true)
                }?.map { entry -> entry.key to entry.value }?.toMap()
                // Each header value is cut to its first word and upper-cased, so "Basic realm=x"
                // yields BASIC. A 401 with that header leaves wwwAuth false and is reported.
                val normalized = logTagParam?.values?.mapNotNull {
                    it?.let { it1 ->
                        it1.substringBefore(' ').trim().uppercase(
                            Locale.ROOT
                        )
                    }
                }?.toSet()
                wwwAuth = (normalized ?: emptySet()).isEmpty()
            }
            // Only responses with a non-empty reason phrase are reported, so a reported
            // description is never empty.
            if (errorResponse.reasonPhrase != null && errorResponse.reasonPhrase!!.isNotEmpty() && !wwwAuth) {
                httpErrorHandler.onHttpResponse(
                    request, errorResponse
                )
                mainFrameErrorUrls.add(safeFailingUrl)
                val loadError =
                    LoadError(safeFailingUrl, statusCode, null, null, null, null, description)
                callbacks.showLoadError(loadError)
            }
        }
    }

    final override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Local copies are used for the final call and the log tag; the check inside try reads the
        // property directly.
        val callbacks = callbacks
        val logTag = logTag
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            RfLogger.logLocal("$logTag:sslerr", error.toString())
        }
        try {
            val sslErrorUrl = error.url
            val currentUrl = view.url
            val tabUrl = this.callbacks.tabUrl
            val originUrl = this.callbacks.originUrl
            val navigatedContains = sslErrorUrl != null && navigatedUrls.get(sslErrorUrl) != null
            // An error for a non-empty url that is neither the view's url, the tab url, the origin
            // url nor a recorded navigation is cancelled without asking the user.
            if (sslErrorUrl != null && sslErrorUrl.isNotEmpty() && sslErrorUrl != currentUrl && sslErrorUrl != tabUrl && sslErrorUrl != originUrl && !navigatedContains) {
                handler.cancel()
                return
            }
        } catch (e: Throwable) {
            // When the check throws, the error still goes to callbacks.onSslError rather than
            // being cancelled.
            AuthLog.logErrorDetail(logTag, e)
        }
        callbacks.onSslError(handler, error)
    }

    /**
     * Every branch returns true, which tells WebView the loss was handled so the app process is
     * not ended.
     */
    final override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        val webView = view as? RFWebView
        if (webView != null) {
            webView.setRendererGone(true)
        }
        AuthLog.logErrorDetail(
            logTag,
            RfWebViewClientHelper.RenderProcessGoneException(detail, view.url ?: "about:blank")
        )
        return when {
            // Checked first, so a backgrounded app shuts down the JS runtime even when the
            // renderer crashed.
            ActivityLifecycleTracker.backgroundLocked -> {
                AuthLog.logDebug(
                    logTag, "Renderer process gone while app is backgrounded. Shutting down JS runtime."
                )
                JsEngineProvider.shutdownRuntimeForBackground("WebView renderer process gone in background")
                callbacks.reloadPage()
                true
            }

            // A renderer that did not crash and had priority below 1 at exit, that is waived,
            // leads to a page reload.
            !detail.didCrash() && detail.rendererPriorityAtExit() < 1 -> {
                AuthLog.logDebug(logTag, "Renderer was killed in background. Waiting for user to return.")
                callbacks.reloadPage()
                true
            }

            else -> {
                // Posted, so onCrashed runs after this callback returns, with whether the renderer
                // crashed.
                view.post { callbacks.onCrashed(detail.didCrash()) }
                true
            }
        }
    }

    final override fun onScaleChanged(view: WebView, from: Float, to: Float) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        val orientation = if (WindowSizeUtils.isWebViewLandscape(view)) "landscape" else "portrait"
        AuthLog.logDebug("$logTag:ROBOFORM_SCALE", "SCALE CH TO = $from  $to; $orientation")
        // Only this exact scale value forces a script-driven reload; any other scale change is
        // just logged.
        if (to == 0.01f) {
            view.evaluateJavascript("window.location.reload(true)", null)
            AuthLog.logDebug("$logTag:ROBOFORM_SCALE", "SCALE RELOAD")
        }
        super.onScaleChanged(view, from, to)
    }

    final override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        // Key input that WebView does not consume still counts as user activity for the lock
        // timer.
        LockTimer.updateLockTimer()
        super.onUnhandledKeyEvent(view, event)
    }

    /**
     * WebView calls this off the main thread, so everything below, including storePageInfo, runs
     * there.
     */
    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        if (request == null) {
            return null
        }
        // Asset responses take priority over page-info capture and ad filtering.
        val cachedResponse = WebViewAssetsHandler.interceptRequest(request)
        if (cachedResponse != null) {
            return cachedResponse
        }
        val url = request.url?.toString() ?: return super.shouldInterceptRequest(view, request)
        val headers = request.requestHeaders ?: emptyMap()
        // Header names are matched in any case; a missing header leaves its value null.
        val referer = headers.entries.find { entry ->
            entry.key.equals("referer", ignoreCase = true)
        }?.value
        val origin = headers.entries.find { entry ->
            entry.key.equals("origin", ignoreCase = true)
        }?.value
        val rfView = view as? RFWebView
        if (rfView != null) {
            val rfHeaders = headers.entries.find { entry ->
                entry.key.equals("user-agent", ignoreCase = true)
            }
            val userAgent = rfHeaders?.value
            val rfCookie = headers.entries.find { entry ->
                entry.key.equals("cookie", ignoreCase = true)
            }
            // Runs for every intercepted request with a url, not only main-frame ones.
            rfView.storePageInfo(
                url, referer, userAgent, rfCookie?.value, origin,
                headers.toMap(), UrlUtils3.sanitizeHttpUrl(referer), UrlUtils3.resolveUrlOrDefault(
                    referer,
                    origin
                )
            )
        }
        // Without a view or with ad blocking off, nothing is treated as blocked.
        val adBlocked = if (view != null && Preferences.isBrowserAdblockEnabled) {
            val adFilter = AdFilterProvider.INSTANCE.getAdFilter(view.context)
            val result = adFilter.c(view, request)
            if (result.blocked) {
                AuthLog.logVerbose(12, "$logTag:AdFilter", "shouldIntercept=$result")
            }
            result.blocked
        } else false
        if (adBlocked) {
            val blockedReferer = request.requestHeaders.entries.find { entry ->
                entry.key.equals("referer", ignoreCase = true)
            }?.value
            // A blocked request whose referer is whitelisted, or a missing referer treated as
            // empty, falls through to the default handling.
            if (!WhitelistHelper.isDomainWhitelisted(blockedReferer ?: "")) {
                val blocked = WebResourceResponse("text/plain", "utf-8", ByteArrayInputStream(ByteArray(0)))
                // A failure setting the status or headers is ignored, so the empty text body is
                // still returned.
                try {
                    blocked.setStatusCodeAndReasonPhrase(403, "Blocked by policy")
                    blocked.setResponseHeaders(
                        mapOf(
                            "Cache-Control" to "no-store, no-cache, must-revalidate",
                            "Pragma" to "no-cache"
                        )
                    )
                } catch (_: Throwable) {
                }
                return blocked
            }
            // Whitelisted referer: fall through to the default handling
            return super.shouldInterceptRequest(view, request)
        }
        return super.shouldInterceptRequest(view, request)
    }

    final override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        // A key event offered to the app also refreshes the lock timer.
        LockTimer.updateLockTimer()
        return super.shouldOverrideKeyEvent(view, event)
    }

    override fun shouldOverrideUrlLoading(
        view: WebView, request: WebResourceRequest
    ): Boolean {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        val url = request.url.toString()
        val webView = view as? RFWebView
        // Blob urls are handled only here: true when the RFWebView took the download, otherwise
        // false lets WebView load the url.
        if (UrlUtils3.isBlobUrl(url)) {
            if (webView == null || !webView.handleBlobDownload(url, "shouldOverrideUrlLoadingCompat")) {
                return false
            }
            return true
        }
        // When the helper handles the url through startExternalIntent, the WebView does not load
        // it.
        if (RfWebViewClientHelper.shouldOverrideUrl(
                view, url, callbacks::startExternalIntent
            )
        ) {
            return true
        }
        val policy = MainFrameNavigationPolicy.resolvePolicy(
            request.isForMainFrame,
            url,
            ::isInternalLocalUrl,
            callbacks::shouldDeferLocalNetworkNavigation
        )
        // A deferred local-network navigation is cancelled here; the deferral itself is left to
        // the callback.
        if (policy == MainFrameNavigationPreflight.DEFER_LOCAL_NETWORK) {
            return true
        }
        if (ReportGate.tryDispatch(
                url,
                request.isForMainFrame,
                ::isInternalLocalUrl,
                NetworkStatus::hasInternet,
                { u: String -> RfWebViewClientHelper.isShownInView(webView, u) },
                callbacks::showNetworkError
            )
        ) {
            return true
        }
        val currentUrl = view.url
        // Filtering applies only while the current page's domain is not whitelisted; a null page
        // url is checked as empty.
        if (!WhitelistHelper.isDomainWhitelisted(currentUrl ?: "")) {
            if (Preferences.isBrowserAdblockEnabled) {
                val adFilter = AdFilterProvider.INSTANCE.getAdFilter(view.context)
                val result = adFilter.c(view, request)
                // A blocked navigation is always cancelled, but the 403 error page is shown only
                // for the main frame.
                if (result.blocked) {
                    AuthLog.logVerbose(12, "$logTag:AdFilter", "shouldIntercept=$result")
                    if (result.blocked) {
                        if (request.isForMainFrame) {
                            callbacks.showLoadError(
                                LoadError(
                                    url, 403, null, null, "Blocked by policy"
                                )
                            )
                        }
                        return true
                    }
                    return true
                }
            }
        }
        // Only navigations that pass every check above are recorded for the later SSL-error check.
        navigatedUrls.put(url, url)
        if (request.isForMainFrame && webView != null) {
            val httpMethod = request.method
            // When desktop-site mode takes the navigation over, the load is cancelled and
            // onLoadRequested is not called.
            if (webView.applyDesktopSiteMode(url, httpMethod)) {
                return true
            }
            webView.onLoadRequested(url)
        }
        // Remaining decisions go to the string-url overload.
        return shouldOverrideUrlLoading(view, request.url.toString())
    }
}
