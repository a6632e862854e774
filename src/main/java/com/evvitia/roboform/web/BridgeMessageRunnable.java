/*
 * Runs one of two web-bridge messages, chosen by mode: mode 0 handles media-player JSON posted
 * into an RFWebView, and any other mode handles a theme update for a WebViewTheming. Both paths
 * parse the payload as JSON and drop it unless its bridge token and URL match the current page.
 * Only then do they update the view's per-player maps or launch a coroutine. Media messages are
 * keyed by playerId and ordered by a revision number, so stale revisions are dropped and newer
 * ones replace the tracked state. The receiver and extra fields are cast according to mode, so
 * whoever constructs this must pass types that match the mode.
 */
package com.evvitia.roboform.web;

import unnamed.HashUtils2;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.util.MediaNotificationHelper;
import com.evvitia.roboform.web.webviewclients.RFWebChromeClient;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Result;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import org.json.JSONObject;

import unnamed.AppLogger;
import unnamed.BackgroundDispatcher;
import unnamed.CallbackDispatcher;
import unnamed.CancellableJob;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DispatcherProvider;
import unnamed.Logger6;
import unnamed.MediaPlaybackInfo;
import unnamed.MediaPlayerKey;
import unnamed.ResultCallback4;
import kotlin.text.StringsKt;
import unnamed.ThemeBridgeInterface;
import unnamed.UrlUtils;
import unnamed.UrlUtils2;
import unnamed.WebViewEvaluator;
import unnamed.WebViewTheming;

public final class BridgeMessageRunnable implements Runnable {
    /**
     * Zero selects the media-player branch; every other value selects the theme branch.
     */
    public final int mode;
    public final String payload;
    /**
     * An RFWebView for mode 0 and a ThemeBridgeInterface otherwise; run casts it without checking.
     */
    public final Object receiver;
    /**
     * A WebResourceLoader for mode 0 and a WebViewTheming otherwise; run casts it without
     * checking.
     */
    public final Object extra;

    public BridgeMessageRunnable(int mode, Object receiver, Object extra, String payload) {
        this.mode = mode;
        this.payload = payload;
        this.receiver = receiver;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                String str = this.payload;
                RFWebView rFWebView = (RFWebView) this.receiver;
                WebResourceLoader webResourceLoader = (WebResourceLoader) this.extra;
                // Any exception from parsing or from the handling below is caught by the outer
                // catch and logged, so a bad message never escapes run.
                try {
                    if (str != null) {
                        JSONObject jSONObject = new JSONObject(str);
                        String optString = jSONObject.optString("url");
                        String optString2 = jSONObject.optString("bridgeToken");
                        // Messages whose token the view rejects are dropped without logging.
                        if (rFWebView.isValidBridgeToken(optString2)) {
                            String normalizedUrl = UrlUtils.normalizeUrl(optString);
                            // The message is handled only if the posted URL normalizes, matches
                            // the view's current URL, and the view is neither paused nor
                            // destroyed.
                            if ((normalizedUrl != null) && UrlUtils.isSameUrl(rFWebView.getUrl(), optString) && !rFWebView.getPaused() && !rFWebView.isDestroyed) {
                                String optString3 = jSONObject.optString("playerId");
                                // A missing revision becomes -1, which the check below rejects.
                                long optLong = jSONObject.optLong("revision", -1L);
                                Object playerKeyResult;
                                try {
                                    long tabId = rFWebView.getTabId();
                                    // getClass() acts as a null check on playerId; a failure while
                                    // building the key is captured as a Result.Failure, which
                                    // becomes a null key and drops the message.
                                    optString3.getClass();
                                    playerKeyResult = new MediaPlayerKey(tabId, optString3);
                                } catch (Throwable th) {
                                    playerKeyResult = new Result.Failure(th);
                                }
                                MediaPlayerKey playerKey = (MediaPlayerKey) (playerKeyResult instanceof Result.Failure ? null : playerKeyResult);
                                if (playerKey != null && optLong >= 0) {
                                    String optString4 = jSONObject.optString("type");
                                    // "player-state" updates playback tracking, "player-metadata"
                                    // refreshes pending playback info, and any other type is
                                    // ignored.
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(optString4, "player-state")) {
                                        boolean optBoolean = jSONObject.optBoolean("playing");
                                        boolean optBoolean2 = jSONObject.optBoolean("ended");
                                        if (optBoolean) {
                                            optString.getClass();
                                            String host = Uri.parse(optString).getHost();
                                            // A host matches if it equals a listed domain or ends
                                            // with a dot followed by one, ignoring case, so a
                                            // subdomain such as m. plus a listed domain also
                                            // matches.
                                            boolean isYoutubeHost = host == null ? false : new Regex("(^|\\.)((youtube(-nocookie)?\\.com|youtu\\.be|googlevideo\\.com|youtube\\.googleapis\\.com|ytimg\\.com|yt3\\.ggpht\\.com|s\\.ytimg\\.com|i\\.ytimg\\.com))$", RegexOption.IGNORE_CASE).containsMatchIn(host);
                                            if (isYoutubeHost) {
                                                ResultCallback4 resultCallback4 = new ResultCallback4(rFWebView, 5);
                                                String url = rFWebView.getUrl();
                                                if (url != null) {
                                                    String host2 = Uri.parse(url).getHost();
                                                    // On a matching page, a script reads the page's
                                                    // sign-in state and its result goes to
                                                    // resultCallback4; on any other page, or with no
                                                    // URL, the callback gets null.
                                                    boolean isYoutubePage = host2 == null ? false : new Regex("(^|\\.)((youtube(-nocookie)?\\.com|youtu\\.be|googlevideo\\.com|youtube\\.googleapis\\.com|ytimg\\.com|yt3\\.ggpht\\.com|s\\.ytimg\\.com|i\\.ytimg\\.com))$", RegexOption.IGNORE_CASE).containsMatchIn(host2);
                                                    if (isYoutubePage) {
                                                        WebViewEvaluator.evaluate(rFWebView, "(function() {\n    try {\n        if (window.ytcfg && typeof ytcfg.get === 'function') {\n            const idToken = ytcfg.get('ID_TOKEN');\n            return !!idToken ? \"LOGGED_IN\" : \"LOGGED_OUT\";\n        }\n        // Fallback check: look for avatar button\n        const avatar = document.querySelector(\"ytd-masthead button#avatar-btn\");\n        return avatar ? \"LOGGED_IN\" : \"LOGGED_OUT\";\n    } catch (e) {\n        return \"UNKNOWN\";\n    }\n})();", new CallbackDispatcher(1, resultCallback4));
                                                    } else {
                                                        resultCallback4.invoke(null);
                                                    }
                                                } else {
                                                    resultCallback4.invoke(null);
                                                }
                                            } else {
                                                // A media host outside the pattern resets the
                                                // account state to UNKNOWN.
                                                rFWebView.youtubeAccountState = RFWebView.YoutubeAccountState.UNKNOWN;
                                            }
                                            optString3.getClass();
                                            Map activePlayers = rFWebView.sessionCookies.activePlayers;
                                            LinkedHashMap revisions = rFWebView.sessionCookies.revisions;
                                            Long l = (Long) revisions.get(optString3);
                                            // Accepts when no revision is stored or the new one is
                                            // higher, and accepts an equal revision only while the
                                            // player is still active. Example with stored 5:
                                            // incoming 6 proceeds, 4 is dropped, and 5 is dropped
                                            // if the player was stopped at 5 but re-posted if it
                                            // is still active.
                                            if (!((l == null || optLong >= l.longValue()) && (l == null || l.longValue() != optLong || activePlayers.containsKey(optString3)))) {
                                                return;
                                            }
                                            revisions.put(optString3, Long.valueOf(optLong));
                                            activePlayers.put(optString3, Long.valueOf(optLong));
                                            // A non-null result is kept as the player's pending
                                            // playback info, which later metadata messages must
                                            // match by revision. A null result cancels any
                                            // metadata job and clears the player's cached state.
                                            MediaPlaybackInfo postMediaNotification = RFWebView.postMediaNotification(rFWebView, playerKey, optLong, optString);
                                            if (postMediaNotification != null) {
                                                rFWebView.pendingDialogs.put(optString3, postMediaNotification);
                                            } else {
                                                CancellableJob job = (CancellableJob) rFWebView.cachedHeaders.remove(optString3);
                                                if (job != null) {
                                                    job.cancel(null);
                                                }
                                                rFWebView.pendingDialogs.remove(optString3);
                                                rFWebView.cachedResponses.remove(optString3);
                                            }
                                            // The protection state is refreshed after the maps
                                            // change, on both outcomes.
                                            rFWebView.notifyProtectionState();
                                            return;
                                        }
                                        // A non-playing state stores its revision even if the
                                        // player was not active, so a later playing message with
                                        // that same revision is rejected above.
                                        optString3.getClass();
                                        LinkedHashMap stoppedRevisions = rFWebView.sessionCookies.revisions;
                                        Long lastRevision = (Long) stoppedRevisions.get(optString3);
                                        // Older revisions than the last seen one are ignored
                                        if (lastRevision != null && optLong < lastRevision.longValue()) {
                                            return;
                                        }
                                        stoppedRevisions.put(optString3, Long.valueOf(optLong));
                                        // Nothing more happens if the player was not tracked as
                                        // active.
                                        if (rFWebView.sessionCookies.activePlayers.remove(optString3) == null) {
                                            return;
                                        }
                                        if ((MediaPlaybackInfo) rFWebView.pendingDialogs.get(optString3) != null) {
                                            Context context = rFWebView.getContext();
                                            if (context != null) {
                                                // The notification is dismissed under the helper's
                                                // lock and only if the registry still holds this
                                                // revision for the key, so a newer notification is
                                                // left in place; a failure is logged and cleanup
                                                // continues.
                                                synchronized (MediaNotificationHelper.LOCK) {
                                                    try {
                                                        if (MediaNotificationHelper.registry.matchesRevision(playerKey, optLong)) {
                                                            MediaNotificationHelper.dismiss(context, playerKey);
                                                        }
                                                    } catch (Throwable th3) {
                                                        Logger6.error("Extensions", "Media notification dismissal failed", th3);
                                                    }
                                                }
                                            }
                                        }
                                        CancellableJob job2 = (CancellableJob) rFWebView.cachedHeaders.remove(optString3);
                                        if (job2 != null) {
                                            job2.cancel(null);
                                        }
                                        rFWebView.pendingDialogs.remove(optString3);
                                        rFWebView.cachedResponses.remove(optString3);
                                        rFWebView.notifyProtectionState();
                                        // Only when playback ended and no other player is active
                                        // is an open custom view hidden.
                                        if (!optBoolean2 || rFWebView.sessionCookies.hasActivePlayers()) {
                                            return;
                                        }
                                        RFWebChromeClient chromeClient = rFWebView.webViewClient;
                                        if (chromeClient != null && chromeClient.isCustomViewShowing) {
                                            chromeClient.onHideCustomView();
                                            return;
                                        }
                                        return;
                                    }
                                    if (kotlin.jvm.internal.Intrinsics.areEqual(optString4, "player-metadata")) {
                                        MediaPlaybackInfo playbackInfo = (MediaPlaybackInfo) rFWebView.pendingDialogs.get(optString3);
                                        // Metadata applies only to the revision whose pending info
                                        // is stored. Any earlier metadata job for the player is
                                        // cancelled, so only the newest one runs, and the new job
                                        // is kept under the player id.
                                        if (playbackInfo != null && playbackInfo.revision == optLong) {
                                            CancellableJob job3 = (CancellableJob) rFWebView.cachedHeaders.remove(optString3);
                                            if (job3 != null) {
                                                job3.cancel(null);
                                            }
                                            BackgroundDispatcher defaultDispatcher = DispatcherProvider.DEFAULT;
                                            rFWebView.cachedHeaders.put(optString3, CoroutineLauncher.launch(RFWebView.scopeOf(rFWebView), CoroutineContexts.DEFAULT_CONTEXT, null, new RFWebView$VideoJavascriptInterface$invoke$1$5(webResourceLoader, jSONObject, optString, rFWebView, optString3, playbackInfo, null), 2));
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable th2) {
                    Logger6.error("JS:RFWebView:", "mediaplayerstate.kt", th2);
                    return;
                }
            default:
                String str2 = this.payload;
                ThemeBridgeInterface themeInterface = (ThemeBridgeInterface) this.receiver;
                WebViewTheming webViewTheming = (WebViewTheming) this.extra;
                WebView webView = webViewTheming.webView;
                // The bridge token is masked before the payload is logged
                String logMessage = HashUtils2.concat("invoke=", str2 != null ? str2.replaceAll("\"bridgeToken\"\\s*:\\s*\"[^\"]*\"", "\"bridgeToken\":\"***\"") : null);
                RfLogger.Type rfLogger$Type = RfLogger.Type.LOCAL_ONLY;
                AppLogger.log("RFWebViewTheming", logMessage);
                Object jSONObject2;
                try {
                    // A null payload returns with nothing but the earlier log line, while a parse
                    // failure becomes a null object and is logged as malformed.
                    if (str2 == null) {
                        return;
                    } else {
                        jSONObject2 = new JSONObject(str2);
                    }
                } catch (Throwable th3) {
                    jSONObject2 = new Result.Failure(th3);
                }
                JSONObject jSONObject3 = (JSONObject) (jSONObject2 instanceof Result.Failure ? null : jSONObject2);
                if (jSONObject3 == null) {
                    Logger6.log(12, "RFWebViewTheming", "Blocked theme update with malformed payload");
                    return;
                }
                // The token is checked only when the theming's WebView is an RFWebView, and it
                // must be non-blank and equal contentScriptId; any other WebView skips this check.
                RFWebView rFWebView2 = webView instanceof RFWebView ? (RFWebView) webView : null;
                if (rFWebView2 != null) {
                    String optString5 = jSONObject3.optString("bridgeToken");
                    if (optString5 == null || StringsKt.isBlank(optString5) || !optString5.equals(rFWebView2.contentScriptId)) {
                        Logger6.log(12, "RFWebViewTheming", "Blocked theme update due to invalid bridge token");
                        return;
                    }
                }
                String optString6 = jSONObject3.optString("url");
                List list = UrlUtils.LOCAL_DOMAIN_SUFFIXES;
                Uri pageUri = UrlUtils.parseUri(webViewTheming.getPageUrl());
                String host3 = pageUri != null ? pageUri.getHost() : null;
                // The update is dropped unless the page URL has a host, the payload URL has the
                // same host, and the payload URL matches the WebView's current URL.
                if (host3 != null) {
                    Uri payloadUri = UrlUtils.parseUri(optString6);
                    String host4 = payloadUri != null ? payloadUri.getHost() : null;
                    if (host4 != null && host4.equals(host3) && UrlUtils.isSameUrl(webView.getUrl(), optString6)) {
                        optString6.getClass();
                        String optString7 = jSONObject3.optString("theme");
                        // The theme is trimmed and lowercased with Locale.US and kept only if it
                        // is one of seven known names, so " Dark " becomes "dark"; any other value
                        // drops the update.
                        String normalizedTheme = optString7 != null ? (StringsKt.trim((CharSequence) optString7).toString()).toLowerCase(Locale.US) : null;
                        String theme = normalizedTheme != null && (normalizedTheme.equals("device") || normalizedTheme.equals("normal") || normalizedTheme.equals("system") || normalizedTheme.equals("eye") || normalizedTheme.equals("auto") || normalizedTheme.equals("dark") || normalizedTheme.equals("light")) ? (StringsKt.trim((CharSequence) optString7).toString()).toLowerCase(Locale.US) : null;
                        if (theme != null) {
                            String bgColor = WebViewTheming.normalizeColor(webViewTheming, jSONObject3.optString("bgColor"));
                            String themeColor = WebViewTheming.normalizeColor(webViewTheming, jSONObject3.optString("themeColor"));
                            WebViewTheming webViewTheming2 = themeInterface.theming;
                            // Internal URLs and suspended theming stop here, after the colors have
                            // already been normalized.
                            if (UrlUtils2.isInternalUrl(optString6) || webViewTheming2.updatesSuspended) {
                                return;
                            }
                            // One update job runs per theming: the previous job is cancelled
                            // before the new one is launched and stored in updateJob.
                            kotlinx.coroutines.Job previousJob = webViewTheming2.updateJob;
                            if (previousJob != null) {
                                previousJob.cancel(null);
                            }
                            webViewTheming2.updateJob = CoroutineLauncher.launch(webViewTheming2.dispatcher, null, null, new RFWebViewTheming$CssJavaScriptInterface$update$1(optString6, webViewTheming2, theme, bgColor, themeColor, null), 3);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
