/*
 * WebViewClient for start-page tabs. It forwards page lifecycle events to listener callbacks held
 * in a ChannelSet and decides which navigations stay inside the WebView. Main-frame navigations go
 * through handleNavigation: blank URLs and start-page hosts load normally, http and https URLs
 * open in an external browser, and any other scheme is blocked and logged. A main-frame error on a
 * start-page host reaches the error listener only for an active StartPageWebView. HTTP auth
 * requests and SSL errors are always cancelled, and request interception is delegated to
 * WebViewAssetsHandler.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import kotlin.text.StringsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.HttpAuthHandler;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvitia.roboform.main.startpage.StartPageWebView;
import com.evvitia.roboform.util.MediaNotificationHelper;

import kotlin.Result;

public final class StartPageClient extends WebViewClient {
    /**
     * Identifies the tab in log messages and is the key removed from StartPageWebViewRegistry when
     * the renderer dies without listeners.
     */
    public final long tabHostId;

    /**
     * Every callback checks listeners for null first. When it is null, events are dropped, and
     * onRenderProcessGone removes the cached view instead.
     */
    public ChannelSet listeners;

    public StartPageClient(
            long tabHostId,
            PendingTaskState onCommitVisible,
            ComposeLambdaFunction onPageStarted,
            PendingTaskState onPageFinished,
            StartPageSupplier2 onReceivedError,
            NewStartPageCallback onRenderProcessGone,
            StartPageSupplier2 onResetStartPage,
            StartPageSupplier2 onFallbackToVault
    ) {
        this.tabHostId = tabHostId;
        // Each callback below casts a ChannelSet field back to the type passed here, such as
        // commitListener to PendingTaskState, so the argument order must match those fields.
        this.listeners = new ChannelSet(onCommitVisible, onPageStarted, onPageFinished, onReceivedError, onRenderProcessGone, onResetStartPage, onFallbackToVault, 8);
    }

    /**
     * Returns true when the WebView must not load the URL itself. A mailto link is blocked and an
     * https link is sent to the browser, and both return true. A start-page URL or a blank one
     * returns false and loads normally.
     */
    public final boolean handleNavigation(WebView aView, String targetUrl) {
        if (targetUrl != null && !StringsKt.isBlank(targetUrl)) {
            LogSink logSink = WebViewAssetsHandler.assetCache;
            if (!StartPageUrls.isRoboFormHost(targetUrl)) {
                boolean isHttpUrl = URLUtil.isHttpUrl(targetUrl);
                long hostId = this.tabHostId;
                if (!isHttpUrl && !URLUtil.isHttpsUrl(targetUrl)) {
                    // The logged URL is cut to its first 160 characters.
                    RfLogger.logWithFlags(12, "StartPageWebViewClient",
                            HashUtils2.concat("Blocked non-start-page navigation for StartPage tabHostId=", hostId, " url=", !StringsKt.isBlank(targetUrl) ? StringsKt.take(targetUrl, 160) : "null"));
                    StartPageWebView sp = aView instanceof StartPageWebView ? (StartPageWebView) aView : null;
                    // The posted runnable runs only when the view is active, has no in-flight URL,
                    // and its progress is below 1 or at 100, so no load is midway. At progress 50
                    // it is skipped, yet the navigation is still consumed by the return below.
                    if (sp != null && sp.isActive() && sp.inFlightUrl == null) {
                        int progress = sp.getProgress();
                        if (1 > progress || progress >= 100) {
                            // Posting defers the action until after this navigation callback has
                            // returned.
                            aView.post(new SwitchRunnable2(28, this, aView));
                            return true;
                        }
                    }
                } else {
                    Object result;
                    // Any Throwable from the browser launch is caught into a Result.Failure
                    // instead of escaping the WebView callback. When the check below yields a
                    // Throwable, it is logged with the tab id and URL.
                    try {
                        Context context = aView.getContext();
                        context.getClass();
                        Uri parse = Uri.parse(targetUrl);
                        parse.getClass();
                        MediaNotificationHelper.openUrlInBrowser(context, parse);
                        result = kotlin.Unit.INSTANCE;
                    } catch (Throwable th) {
                        result = new Result.Failure(th);
                    }
                    Throwable e = Result.a(result);
                    if (e != null) {
                        RfLogger.logError("StartPageWebViewClient",
                                HashUtils2.concat("Failed to open external StartPage url tabHostId=", hostId, " url=", !StringsKt.isBlank(targetUrl) ? StringsKt.take(targetUrl, 160) : "null"), e);
                    }
                }
                // Every non-blank URL that is not a start-page host is consumed, whether it was
                // opened externally, blocked, or handed to the posted runnable.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onPageCommitVisible(WebView webView, String str) {
        // The getClass calls in these callbacks act as null checks that throw NullPointerException
        // on a null argument.
        webView.getClass();
        str.getClass();
        ChannelSet channelSet = this.listeners;
        if (channelSet != null) {
            ((PendingTaskState) channelSet.commitListener).invoke(webView, str);
        }
    }

    @Override
    public void onPageFinished(WebView webView, String str) {
        webView.getClass();
        str.getClass();
        // Only a StartPageWebView gets the page-finished bookkeeping; any other WebView goes
        // straight to the listener.
        StartPageWebView startPageWebView = webView instanceof StartPageWebView ? (StartPageWebView) webView : null;
        if (startPageWebView != null) {
            SiteBlockedDetector siteBlockedDetector = startPageWebView.preDrawHelper;
            // The detector's geoBlockPattern is cleared, and its owning view is redrawn on the
            // next animation frame, but only while it is attached.
            siteBlockedDetector.geoBlockPattern = null;
            StartPageWebView startPageWebView2 = (StartPageWebView) siteBlockedDetector.listener;
            if (startPageWebView2.isAttachedToWindow()) {
                startPageWebView2.postInvalidateOnAnimation();
            }

            "pageFinished:".concat(StringsKt.isBlank(str) ? "null" : StringsKt.take(str, 160));

            // Clearing inFlightUrl when a page finishes lets handleNavigation's posted action run
            // again.
            if (startPageWebView.inFlightUrl != null) {
                startPageWebView.inFlightUrl = null;
            }
        }
        ChannelSet channelSet = this.listeners;
        if (channelSet != null) {
            ((PendingTaskState) channelSet.finishedListener).invoke(webView, str);
        }
    }

    @Override
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
        webView.getClass();
        str.getClass();
        StartPageWebView startPageWebView = webView instanceof StartPageWebView ? (StartPageWebView) webView : null;
        if (startPageWebView != null) {
            // The view's own onDocumentStarted runs before the started listener sees the event.
            startPageWebView.onDocumentStarted(str);
        }
        ChannelSet channelSet = this.listeners;
        if (channelSet != null) {
            ((ComposeLambdaFunction) channelSet.startedListener).invoke(webView, str, bitmap);
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        webView.getClass();
        webResourceRequest.getClass();
        webResourceError.getClass();
        // Subresource errors are ignored. Only a failed main-frame load of a start-page host on an
        // active StartPageWebView reaches errorListener, and onReceivedHttpError applies the same
        // rule to HTTP error responses.
        if (webResourceRequest.isForMainFrame()) {
            LogSink logSink = WebViewAssetsHandler.assetCache;
            Uri url = webResourceRequest.getUrl();
            StartPageWebView startPageWebView = null;
            if (StartPageUrls.isRoboFormHost(url != null ? url.toString() : null)) {
                if (webView instanceof StartPageWebView) {
                    startPageWebView = (StartPageWebView) webView;
                }
                if (startPageWebView != null && startPageWebView.isActive()) {
                    ChannelSet channelSet = this.listeners;
                    if (channelSet != null) {
                        ((StartPageSupplier2) channelSet.errorListener).invoke();
                    }
                }
            }
        }
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView aView, HttpAuthHandler aHandler, String aHost, String aRealm) {
        aView.getClass();
        aHandler.getClass();
        aHost.getClass();
        aRealm.getClass();
        // Auth challenges are cancelled without prompting, so no credentials are ever sent.
        aHandler.cancel();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        webView.getClass();
        webResourceRequest.getClass();
        webResourceResponse.getClass();
        if (webResourceRequest.isForMainFrame()) {
            LogSink logSink = WebViewAssetsHandler.assetCache;
            Uri url = webResourceRequest.getUrl();
            StartPageWebView startPageWebView = null;
            if (StartPageUrls.isRoboFormHost(url != null ? url.toString() : null)) {
                if (webView instanceof StartPageWebView) {
                    startPageWebView = (StartPageWebView) webView;
                }
                if (startPageWebView != null && startPageWebView.isActive()) {
                    ChannelSet channelSet = this.listeners;
                    if (channelSet != null) {
                        ((StartPageSupplier2) channelSet.errorListener).invoke();
                    }
                }
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView aView, SslErrorHandler aHandler, SslError aError) {
        aView.getClass();
        aHandler.getClass();
        aError.getClass();
        // Cancelling stops the load on any certificate error instead of proceeding.
        aHandler.cancel();
    }

    @Override
    public boolean onRenderProcessGone(WebView webView, RenderProcessGoneDetail renderProcessGoneDetail) {
        webView.getClass();
        renderProcessGoneDetail.getClass();
        ChannelSet channelSet = this.listeners;
        // With listeners, renderGoneListener gets whether the renderer crashed, then
        // renderGoneResetListener runs. Without listeners, the tab's cached WebView is removed
        // from StartPageWebViewRegistry.
        if (channelSet != null) {
            ((NewStartPageCallback) channelSet.renderGoneListener).invoke(renderProcessGoneDetail.didCrash());
            ((StartPageSupplier2) channelSet.renderGoneResetListener).invoke();
        } else {
            WebViewCache webViewCache = StartPageWebViewRegistry.webViews;
            StartPageWebViewRegistry.webViews.remove(this.tabHostId);
        }
        // Returning true tells the platform the loss was handled, so the app keeps running, but
        // this WebView instance cannot be used again.
        return true;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        webView.getClass();
        webResourceRequest.getClass();

        LogSink logSink = WebViewAssetsHandler.assetCache;
        // A response from interceptRequest wins; otherwise handleRequest decides for the URL. A
        // null return from this method lets the WebView fetch normally.
        WebResourceResponse interceptRequest = WebViewAssetsHandler.interceptRequest(webResourceRequest);
        if (interceptRequest != null) {
            return interceptRequest;
        }
        Uri url = webResourceRequest.getUrl();
        url.getClass();

        return WebViewAssetsHandler.handleRequest(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        webView.getClass();
        request.getClass();
        // Subframe navigations always load in place; only main-frame ones are checked.
        if (!request.isForMainFrame()) {
            return false;
        }
        Uri u = request.getUrl();
        return handleNavigation(webView, u != null ? u.toString() : null);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        webView.getClass();
        str.getClass();
        // This overload gets no request object, so every URL it receives goes through
        // handleNavigation.
        return handleNavigation(webView, str);
    }
}
