/*
 * Handles WebView navigation, loading and error callbacks for a browser view and forwards the
 * outcomes to a BrowserCallbacks listener. Navigations pass through shouldOverrideUrlLoading,
 * which may hand them to a blob download, an external intent, a deferral policy, a network report
 * gate or the ad filter before the url is recorded in allowedUrls. onReceivedSslError cancels a
 * certificate error for a url that is neither recorded there nor the current page. Main-frame
 * failures are added to erroredUrls, and onPageFinished removes them again so a failed page is not
 * counted as loaded. When reloadPending is set, handleLoadError retries a failed load up to
 * MAX_RETRY_COUNT times, and reloadTask, posted after each finished page, resets the retry count
 * once a load outside recovery completes.
 */
package com.evvitia.roboform.web.webviewclients

import kotlin.jvm.internal.Ref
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
import android.webkit.WebViewClient

import com.evvitia.lib_util.util.logs.RfLogger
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
import java.util.concurrent.ConcurrentHashMap

import unnamed.AdFilterProvider
import unnamed.AuthLog
import unnamed.BrowserCallbacks
import unnamed.ErrorPageRetryRunnable
import unnamed.LogSink
import unnamed.MainFrameNavigationPolicy
import unnamed.NetworkStatus
import unnamed.ReportGate
import unnamed.UrlUtils2
import unnamed.UrlUtils3
import unnamed.WebViewAssetsHandler
import unnamed.WhitelistHelper
import com.evvitia.lib_util.util.logs.RfLogger.logDebug
import com.evvitia.lib_util.util.logs.RfLogger.logErrorDetail
import com.evvitia.lib_util.util.logs.RfLogger.logWithFlags

/**
 * Passed to postDelayed as milliseconds, so each automatic retry waits 2500 ms after a main-frame
 * error.
 */
private const val RETRY_SECONDS = 2500
/**
 * handleLoadError retries while retryCount is below this, so a failure run gets three automatic
 * retries and the fourth error goes to onMainFrameError.
 */
private const val MAX_RETRY_COUNT = 3

@Suppress("PropertyName")
open class RFWebViewClient(internal val listener: BrowserCallbacks) : WebViewClient() {

    private val loggingEnabled = true
    private val logTag = "RFWebViewClient"

    /**
     * Filled at page start and when a navigation passes every check in shouldOverrideUrlLoading;
     * onReceivedSslError looks the failing url up here before deciding to cancel.
     */
    private val allowedUrls = LogSink<String, String>(5)
    /**
     * Written in onPageFinished only for pages that finished without a recorded error.
     */
    private val loadedUrls = LogSink<String, String>(5)
    /**
     * Holds punycode-decoded main-frame urls that failed; as a set backed by a concurrent map,
     * adding the same url twice keeps one entry, and a single remove in onPageFinished clears it.
     */
    private val erroredUrls = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * Gets blocked-site signals from PageMarkupCheck and from HTTP error responses; the listener
     * only logs a warning, building one from reason, vendor and status when no message is given.
     */
    private val pageLinkHandler = SiteBlockedDetector(unnamed.SiteBlockedListener { info, message ->
        RfLogger.warning(logTag, message ?: "site blocked? ${info.reason} ${info.vendor} ${info.httpStatus}")
    })

    // Outside error recovery the retry count resets. During recovery only the flag is cleared, so
    // the count survives that run.
    private val reloadTask = Runnable {
        if (!recoveringFromError) {
            retryCount = 0
        } else {
            recoveringFromError = false
        }
    }
    /**
     * Counts automatic retries made by handleLoadError in the current failure run.
     */
    internal var retryCount = 0
    /**
     * Set while a retry run is under way so that reloadTask keeps retryCount instead of zeroing
     * it.
     */
    internal var recoveringFromError = false
    /**
     * Selects the retrying path in onReceivedError; cleared in onPageFinished for a page that
     * loaded without error and when retries run out.
     */
    internal var reloadPending = false

    final override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        if (loggingEnabled) AuthLog.logMethodEnter()
        // Prefers the WebView's current url and falls back to the callback argument only when that
        // is null or empty.
        var safeUrl = view.url ?: ""
        if (safeUrl.isEmpty()) safeUrl = url

        // When the gate dispatches, super is skipped and nothing below runs for this start.
        if (ReportGate.tryDispatch(safeUrl,true,this::isInternalLocalUrl, NetworkStatus::hasInternet,{ u: String -> RfWebViewClientHelper.isShownInView(view, u) },listener::showNetworkError)) return

        super.onPageStarted(view, url, favicon)

        // Skip empty and internal urls
        if (UrlUtils2.isEmptyOrInternalUrl(safeUrl)) return

        if (Preferences.isBrowserAdblockEnabled) {
            (AdFilterProvider.INSTANCE.getAdFilter(view.context) as io.github.telrator.adfilter.impl.a).a(view, safeUrl)
        }
        // Reapplied on each non-internal page start, so script on the new page cannot open windows
        // automatically.
        view.settings.javaScriptCanOpenWindowsAutomatically = false

        allowedUrls.put(safeUrl,safeUrl)

        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        // The listener's onPageCommitVisible is called from this start callback, while the
        // WebView's own onPageCommitVisible below calls listener.onPageStarted.
        listener.onPageCommitVisible(view, safeUrl)
    }

    final override fun onPageFinished(view: WebView, url: String) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            RfLogger.logLocalOnly(logTag,"PageFinished: $url")
        }
        super.onPageFinished(view, url)

        var safeUrl = view.url ?: ""
        if (safeUrl.isEmpty()) {
            safeUrl = url
        }

        // The markup check is posted for any non-empty url, internal ones included, because it
        // runs before the internal-url return.
        if (!safeUrl.isEmpty()) {
            view.post(PageMarkupCheck(view, pageLinkHandler, safeUrl))
        }

        if (UrlUtils2.isEmptyOrInternalUrl(safeUrl)) return

        // remove returns true only when this decoded url had failed; then reloadPending is left as
        // it is and the page is not recorded as loaded, so the first finish after a failure just
        // clears its error entry.
        if (!erroredUrls.remove(RFlib.decodePunycodeDomain(safeUrl))) {
            reloadPending = false
            loadedUrls.put(safeUrl,safeUrl)
        }

        listener.onPageVisible(view, safeUrl)
        // The delay is the platform's short animation duration, read from system resources on each
        // finish.
        val duration = view.context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // Each finished page schedules reloadTask; handleLoadError removes it so that a pending
        // run cannot reset an ongoing retry run.
        view.postDelayed(reloadTask, duration)
    }

    final override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        super.doUpdateVisitedHistory(view, url, isReload)

        // The posted block hides the loading indicator on a later turn of the view's message queue
        // and calls super a second time from there.
        view.post {
            listener.hideLoadingIndicator()
            super.doUpdateVisitedHistory(view, url, isReload)
        }

        // Reloads are not reported as a finished url.
        if (!isReload) listener.onPageFinishedUrl(url)
    }

    final override fun onPageCommitVisible(view: WebView, url: String) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            RfLogger.logLocalOnly(logTag,"onPageCommitVisible: $url")
        }
        listener.onPageStarted()
        super.onPageCommitVisible(view, url)
    }

    final override fun onRenderProcessGone(view: WebView, detail: RenderProcessGoneDetail): Boolean {
        (view as? RFWebView)?.setRendererGone(true)
        val failedUrl = view.url ?: "about:blank"
        logErrorDetail(logTag, RfWebViewClientHelper.RenderProcessGoneException(detail, failedUrl))

        // Every branch returns true, which tells WebView the app has dealt with the lost renderer,
        // so the app process is not terminated.
        if (ActivityLifecycleTracker.backgroundLocked) {
            logDebug(logTag, "Renderer process gone while app is backgrounded. Shutting down JS runtime.")
            // While the app is backgrounded, the JS runtime is shut down and a reload is requested
            // instead of reporting a crash.
            JsEngineProvider.shutdownRuntimeForBackground("WebView renderer process gone in background")

            listener.reloadPage()
            return true
        }

        // A kill without a crash at a priority below RENDERER_PRIORITY_BOUND, that is a waived
        // renderer, is treated as a routine background kill and the page is simply reloaded.
        if (!detail.didCrash() && detail.rendererPriorityAtExit() < WebView.RENDERER_PRIORITY_BOUND) {
            logDebug(logTag, "Renderer was killed in background. Waiting for user to return.")
            listener.reloadPage()
            return true
        }

        // A crash, or a kill while bound, is handled by the posted runnable.
        // didCrash() is false when the system killed the renderer and true when it crashed.
        view.post { listener.onCrashed(detail.didCrash()) }
        return true
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        // Missing error values become -1 and a generic description, so createLoadError never gets
        // null input.
        val errorCode  = error?.errorCode ?: -1
        val description = error?.description ?: "net::ERROR_UNKNOWN"
        val rawUrl = request?.url?.toString().orEmpty()
        val failedUrl= RFlib.decodePunycodeDomain(rawUrl)

        // When the helper returns null, only the default handling runs; nothing is logged or
        // recorded.
        val loadError = RfWebViewClientHelper.createLoadError(errorCode, failedUrl, description)
        if (loadError == null) {
            super.onReceivedError(view, request, error)
            return
        }
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            logWithFlags(12, "$logTag:err", "onReceivedError: isForMainFrame=${request?.isForMainFrame} isRedirect=${request?.isRedirect} hasGesture=${request?.hasGesture()} getMethod=${request?.method} url=${request?.url}")
            logWithFlags(12, "$logTag:err", "onReceivedError: errorCode=$errorCode getDescription=$description")
        }

        // Sub-resource failures never reach the listener; only main-frame ones are recorded and
        // reported.
        val isMainFrame = request?.isForMainFrame == true
        if (!isMainFrame) {
            super.onReceivedError(view, request, error)
            return
        }

        view ?: return
        // Recorded before dispatch so the next onPageFinished for this url neither counts it as
        // loaded nor clears reloadPending.
        erroredUrls += failedUrl
        // With reloadPending set the error enters the automatic retry path; otherwise it goes
        // straight to the listener.
        if (reloadPending) handleLoadError(view, loadError, errorCode, failedUrl)
        else listener.onLoadErrorReceived(loadError)
    }

    final override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        val errorCode  = errorResponse?.statusCode ?: -1
        // Status 404 with phrase "Not Found" gives "404 Not Found"; an empty or missing phrase
        // gives an empty description.
        val description = errorResponse?.reasonPhrase?.takeIf { it.isNotEmpty() }?.let { "$errorCode ${errorResponse?.reasonPhrase}"} ?: ""
        val rawUrl = request?.url?.toString().orEmpty()
        val failedUrl= RFlib.decodePunycodeDomain(rawUrl)

        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            logWithFlags(12, "$logTag:httperr", "onReceivedHttpError: isForMainFrame=${request?.isForMainFrame} isRedirect=${request?.isRedirect} hasGesture=${request?.hasGesture()} getMethod=${request?.method} url=${request?.url}")
            logWithFlags(12, "$logTag:httperr", "onReceivedHttpError: errorCode=$errorCode getDescription=$description")
        }

        val isMainFrame = request?.isForMainFrame == true
        if (isMainFrame) {

            // 401 without any WWW-Authenticate scheme
            val missingAuthChallenge: Boolean =
                if (errorCode == 401) {
                    val headers = errorResponse?.responseHeaders
                    val authSchemesSet = headers
                        ?.filter { it.key.equals("WWW-Authenticate", ignoreCase = true) }
                        ?.mapNotNull {
                            it.value?.substringBefore(' ')?.trim()?.uppercase()
                        }
                        ?.toSet() ?: emptySet()

                    authSchemesSet.isEmpty()
                }
                else false

            if (missingAuthChallenge) {
                super.onReceivedHttpError(view, request, errorResponse)
                return
            }

            // Any response without a reason phrase, whatever its status, is passed to super and
            // not shown as an error.
            val isSuccess = errorResponse?.reasonPhrase.isNullOrEmpty()
            if (isSuccess) {
                super.onReceivedHttpError(view, request, errorResponse)
                return
            }

            // Lets the blocked-site detector inspect the failing main-frame response before the
            // error is shown.
            pageLinkHandler.onHttpResponse(request, errorResponse)

            // Recorded so the following onPageFinished for this url does not mark it as loaded.
            erroredUrls += failedUrl

            val error = LoadError(
                url = failedUrl,
                code = errorCode,
                rawDescription = description
            )
            listener.showLoadError(error)

        } else {
            super.onReceivedHttpError(view, request, errorResponse)
        }
    }

    final override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        logDebug("$logTag:ROBOFORM_SCALE", "SCALE CH TO = " + oldScale + "  " + newScale + "; " + if (WindowSizeUtils.isWebViewLandscape(view)) "landscape" else "portrait")

        // Only a scale of exactly 0.01 forces a reload through script; any other scale is only
        // logged.
        if (newScale == 0.01f) {
            view.evaluateJavascript("window.location.reload(true)", null)
            logDebug("$logTag:ROBOFORM_SCALE", "SCALE RELOAD")
        }

        super.onScaleChanged(view, oldScale, newScale)
    }

    final override fun onReceivedHttpAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        // Default handling is not called; the listener is left to proceed or cancel the handler.
        listener.onHttpAuthRequest(view, handler, host, realm)
    }

    final override fun onUnhandledKeyEvent(view: WebView, event: KeyEvent) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        // Any key event reaching this client refreshes LockTimer, whether or not the page consumes
        // it.
        LockTimer.updateLockTimer()

        super.onUnhandledKeyEvent(view, event)
    }

    final override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }
        LockTimer.updateLockTimer()

        return super.shouldOverrideKeyEvent(view, event)
    }

    /**
     * WebView calls this on a background thread for each resource request, so it runs alongside
     * the UI-thread callbacks.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        request ?: return null
        // A response from the asset handler is returned as is and skips page-info storage and ad
        // filtering.
        WebViewAssetsHandler.interceptRequest(request)?.let { return it }

        val url = request.url ?: return super.shouldInterceptRequest(view, request)

        val urlStr = url.toString()
        val headers = request.requestHeaders ?: emptyMap()
        // Header names are matched ignoring case.
        val referer = headers.entries.find { it.key.equals("referer", ignoreCase = true) }?.value
        val origin = headers.entries.find { it.key.equals("origin", ignoreCase = true) }?.value

        val rfWebView = view as? RFWebView
        rfWebView?.let {
            val userAgent = headers.entries.find { it.key.equals("user-agent", ignoreCase = true) }?.value
            val cookie = headers.entries.find { it.key.equals("cookie", ignoreCase = true) }?.value
            // Only an RFWebView receives the captured headers, together with the sanitized and
            // resolved referer forms from UrlUtils3.
            it.storePageInfo(urlStr, referer, userAgent, cookie, origin, headers.toMap(), UrlUtils3.sanitizeHttpUrl(referer), UrlUtils3.resolveUrlOrDefault(referer, origin))
        }

        // With ad blocking off, or without a view, decision is false and the request gets the
        // default handling.
        val decision = if (view != null && Preferences.isBrowserAdblockEnabled) {
            val filter = AdFilterProvider.INSTANCE.getAdFilter(view.context) as io.github.telrator.adfilter.impl.a
            val shouldIntercept = filter.c(view, request)

            if (shouldIntercept.blocked) logWithFlags(12, "$logTag:AdFilter", "shouldIntercept=$shouldIntercept")

            shouldIntercept.blocked
        }  else {
            false
        }

        if (decision) {
            val referer = request.requestHeaders.entries.find { it.key.equals("referer", ignoreCase = true) }?.value ?: ""
            // A request the filter blocks still loads when its referer domain is whitelisted; a
            // missing referer is checked as an empty string.
            if (!WhitelistHelper.isDomainWhitelisted(referer)) {
                val empty = ByteArrayInputStream(ByteArray(0))
                // The blocked request gets an empty text/plain body; any Throwable from setting
                // status or headers is swallowed, so the empty response is still returned.
                return WebResourceResponse("text/plain", "utf-8", empty).apply {
                    try {
                        setStatusCodeAndReasonPhrase(403, "Blocked by policy")
                        responseHeaders = mapOf(
                            "Cache-Control" to "no-store, no-cache, must-revalidate",
                            "Pragma" to "no-cache",
                        )
                    } catch (ignored: Throwable) { }
                }
            }
        }

        return super.shouldInterceptRequest(view, request)
    }

    final override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
            RfLogger.logLocalOnly("$logTag:sslerr", error.toString())
        }

        try {
            val errorUrl = error.url
            val viewUrl = view.url
            val tabUrl = listener.getTabUrl()
            val originUrl = listener.getOriginUrl()

            // True only when a non-null error url was recorded in allowedUrls by a page start or
            // an approved navigation.
            val isAllowed = errorUrl?.let { allowedUrls[it] } != null

            // isEmpty also holds when the error url matches the view, tab or origin url; an error
            // on a third-party url that was never recorded is cancelled here, while one on the
            // current page goes to the listener.
            val isEmpty = errorUrl.isNullOrEmpty() || errorUrl == viewUrl || errorUrl == tabUrl
                 || errorUrl == originUrl
            if (!isEmpty && !isAllowed) {
                handler.cancel()
                return
            }
        } catch (t: Throwable) {
            logErrorDetail(logTag, t)
        }

        listener.onSslError(handler, error)
    }

    final override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, response: SafeBrowsingResponse?) {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }

        // With the flag on, the platform's default Safe Browsing handling runs and the mapping
        // below is skipped.
        if (RoboFormFeatureFlags.evaluateFlag("SAFE_BROWSING_ENABLE")) {
            super.onSafeBrowsingHit(view, request, threatType, response)
            return
        }

        val rawUrl = request?.url?.toString().orEmpty()
        val failedUrl= RFlib.decodePunycodeDomain(rawUrl)
        val threat = when (threatType) {
            WebViewClient.SAFE_BROWSING_THREAT_UNKNOWN -> LoadError(url = failedUrl, code = threatType,
            rawDescription = "The resource was blocked for an unknown reason.")
            WebViewClient.SAFE_BROWSING_THREAT_MALWARE -> LoadError(url = failedUrl, code = threatType,
            rawDescription = "The resource was blocked because it contains malware.")
            WebViewClient.SAFE_BROWSING_THREAT_PHISHING -> LoadError(url = failedUrl, code = threatType,
            rawDescription = "The resource was blocked because it contains deceptive content.")
            WebViewClient.SAFE_BROWSING_THREAT_UNWANTED_SOFTWARE ->  LoadError(url = failedUrl, code = threatType,
            rawDescription = "The resource was blocked because it contains unwanted software.")
            WebViewClient.SAFE_BROWSING_THREAT_BILLING ->  LoadError(url = failedUrl, code = threatType,
            rawDescription = "The resource was blocked because it may trick the user into a billing agreement.")
            else -> null
        }
        if (request?.isForMainFrame == true) erroredUrls.add(failedUrl)
        // backToSafety is called for every threat type, unmapped ones included; an unmapped type
        // then reports nothing to the listener.
        response?.backToSafety(true)
        if (threat == null) return

        listener.onLoadErrorReceived(threat)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        if (loggingEnabled) {
            AuthLog.logMethodEnter()
        }

        val url = request.url.toString()
        val rfWebView = (view as? RFWebView)
        // Blob urls are handled only by an RFWebView; a plain WebView gets false and loads them
        // itself.
        if (UrlUtils3.isBlobUrl(url)) {
            return if (rfWebView != null) rfWebView.handleBlobDownload(url, "shouldOverrideUrlLoading") else false
        }

        val rfView = (view as? RFWebView)
        // From here each true return stops the WebView from loading the url, checked in order:
        // external intent, local-network deferral, network report gate, then the ad filter.
        if (RfWebViewClientHelper.shouldOverrideUrl(view, url, listener::startExternalIntent)) {
            return true
        }

        val isMainFrame = request.isForMainFrame
        val preflight = MainFrameNavigationPolicy.resolvePolicy(
            isMainFrame,
            url,
            this@RFWebViewClient::isInternalLocalUrl,
            listener::shouldDeferLocalNetworkNavigation
        )
        if (preflight == MainFrameNavigationPreflight.DEFER_LOCAL_NETWORK) {
            return true
        }

        val blockedByReport = ReportGate.tryDispatch(
            url,
            isMainFrame,
            this@RFWebViewClient::isInternalLocalUrl,
            NetworkStatus::hasInternet,
            { u: String -> RfWebViewClientHelper.isShownInView(rfWebView, u) },
            listener::showNetworkError
        )
        if (blockedByReport) {
            return true
        }

        // Whitelisting here is judged by the current page url, whereas shouldInterceptRequest uses
        // the request's referer.
        if (!WhitelistHelper.isDomainWhitelisted(view.url ?: "") && Preferences.isBrowserAdblockEnabled) {
            val filter = AdFilterProvider.INSTANCE.getAdFilter(view.context) as io.github.telrator.adfilter.impl.a
            val shouldIntercept = filter.c(view, request)
            if (shouldIntercept.blocked) logWithFlags(12, "$logTag:AdFilter", "shouldIntercept=$shouldIntercept")
            if (shouldIntercept.blocked) {
                // A blocked main-frame navigation shows a 403 "Blocked by policy" error; a blocked
                // subframe navigation is dropped silently.
                if (isMainFrame) {
                    listener.showLoadError(LoadError(url = url, code = 403, rawDescription = "Blocked by policy"))
                    return true
                }
                return true
            }
        }
        // Only navigations that passed every check are recorded, which later lets a certificate
        // error on them reach the listener.
        allowedUrls.put(url, url)

        if (isMainFrame) {
            // When applyDesktopSiteMode returns true the navigation is consumed and
            // onLoadRequested is skipped.
            val desktop = rfView?.applyDesktopSiteMode(url, request.method)
            if (desktop == true) return true
            rfView?.onLoadRequested(url)
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    private fun handleLoadError(
        view: WebView,
        error: LoadError,
        errorCode: Int,
        failedUrl: String
    ) {
        // Removing a pending reloadTask keeps it from zeroing retryCount mid-run, and the flag
        // makes any later reloadTask clear only the flag.
        view.removeCallbacks(reloadTask)
        recoveringFromError = true
        // The first error takes retryCount from 0 to 1 and shows the recovery message with count
        // 1; after three errors retryCount is 3, so the fourth resets all three fields and reports
        // onMainFrameError.
        if (retryCount < MAX_RETRY_COUNT) {
            retryCount++
            listener.onLoadErrorReceived(
                LoadError(
                    failedUrl,
                    errorCode,
                    retryCount,
                    R.string.load_error_auto_recovery_message
                )
            )

            // The retry runs RETRY_SECONDS milliseconds later with the failing url, wrapped in a
            // Ref, and the original error.
            view.postDelayed(ErrorPageRetryRunnable(this, view, errorCode, Ref.ObjectRef<String>().apply { element = failedUrl }, error, 0), RETRY_SECONDS.toLong())
            return
        }
        retryCount = 0
        recoveringFromError = false
        reloadPending = false

        listener.onMainFrameError(error)
    }

    /**
     * Open so a subclass can override it; passed by reference to ReportGate and
     * MainFrameNavigationPolicy, and by default treats no url as internal.
     */
    open fun isInternalLocalUrl(url: String): Boolean = false

    /** Main-frame urls let through lately; a download started from one leaves the page loading. */
    fun getPendingDownloads(): LogSink<String, String> = allowedUrls
}
