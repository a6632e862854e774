/*
 * Runs reading mode for one RFWebView. It injects Readability scripts whose results come back
 * through the page's "ReaderBridge", restyles the reader page and drives text-to-speech through a
 * TtsPlayer. Each public observable (resultPair, playerState, progress, isListening) is the same
 * object as its mutable counterpart. setReaderMode(true) saves the URL and scroll offsets before
 * simplifying the page, and setReaderMode(false) uses the saved URL to leave. The constructor
 * installs the bridge, and removeBridge takes it down again.
 */
package com.evvitia.roboform.web.readingmode;

import unnamed.HashUtils2;

import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.Spanned;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.RoboFormFeatureFlags;
import com.evvitia.roboform.web.readingmode.tts.TTSFactory;
import com.evvitia.roboform.web.readingmode.tts.TtsConfig;
import com.evvitia.roboform.web.readingmode.utils.SummarizerHelper;
import com.evvitia.roboform.web.runtime.bridge.BridgeWorldMode;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

import org.json.JSONObject;

import unnamed.AuthLog;
import unnamed.WebViewAction;
import unnamed.ErrorUtils;
import unnamed.EvaluateScriptTask;
import unnamed.HandlerExecutor;
import unnamed.Logger6;
import unnamed.ObservableLiveData;
import unnamed.ObservableValue;
import unnamed.PendingUrlCallback;
import unnamed.ReadabilityScript;
import unnamed.ReaderBridgeAdapter;
import unnamed.ReaderModeParams;
import unnamed.ReaderTask;
import unnamed.ReaderTtsUtils;
import kotlin.text.StringsKt;
import unnamed.SummarizerConfig;
import unnamed.TtsEventListener;
import unnamed.TtsPlayer;
import unnamed.UrlUtils;

public final class ReaderModeController {
    /** Strips scripts, frames and embedded objects from the page. */
    public static final kotlin.Lazy lazyHtmlCleaner = kotlin.LazyKt.lazy(() ->
            "(function(){ document.querySelectorAll('script, noscript, iframe, object, embed').forEach(function(n){ n.remove(); }); return 'OK'; })();");
    /** Drops javascript: links from the page, so a tap on a link can only navigate. */
    public static final kotlin.Lazy lazyLinkFilter = kotlin.LazyKt.lazy(() ->
            "(function(){ document.querySelectorAll('a[href]').forEach(function(a){ if (/^\\s*javascript:/i.test(a.getAttribute('href'))) a.removeAttribute('href'); }); return 'OK'; })();");
    /** Keeps images and media inside the reader column. */
    public static final kotlin.Lazy lazyStyleSheet = kotlin.LazyKt.lazy(() ->
            "img, video, figure, table { max-width: 100%; height: auto; }");
    /**
     * URL shown before simplifying. Set by setReaderMode(true), or by startListenPageContent when
     * not simplified and still unset. Cleared when reader mode is left.
     */
    public String savedUrl;
    /**
     * Scroll offsets captured at the same moment as savedUrl.
     */
    public int savedScrollX;
    public int savedScrollY;
    /**
     * True while the reader view replaces the page. setReaderMode uses it to ignore repeated enter
     * or exit calls.
     */
    public boolean isSimplified;
    /**
     * Set true when speech starts or resumes, false on pause, stop or a failed start.
     */
    public boolean ttsWasPlayingBeforePause;
    public boolean readerModeActive;
    public boolean persistenceEnabled;
    /**
     * Set when reader mode is left while speech is playing or paused.
     */
    public boolean keepTtsAliveOnExit;
    /** Whether the page's content is ready for reading mode (ReaderModeClickListener's "make readable" switches then without a readability result). */
    public boolean contentReady;
    /**
     * Optional; when null, errors reported by the page script are only logged.
     */
    public WebViewAction errorListener;
    public final RFWebView webView;
    /**
     * Starts as (null, false).
     */
    public final ObservableLiveData mutableResultPair;
    public final ObservableLiveData resultPair;
    /**
     * Starts IDLE. stopListenPageContent sets it back to IDLE.
     */
    public final ObservableLiveData mutablePlayerState;
    public final ObservableLiveData playerState;
    /**
     * Starts as (0, 0).
     */
    public final ObservableLiveData mutableProgress;
    public final ObservableLiveData progress;
    /**
     * Built with a TtsEventListener holding this controller, so player events come back here.
     */
    public final TtsPlayer ttsController;
    public final ObservableLiveData mutableListening;
    public final ObservableLiveData isListening;
    /**
     * Work runs on the shared single-thread executor, and results are delivered on the main looper
     * through the HandlerExecutor.
     */
    public final SummarizerHelper summarizer;
    /**
     * Loaded once at construction; restoreState replaces it with the saved config.
     */
    public TtsConfig ttsConfig;
    public ReaderStyle readerStyle;
    public final ReaderModeParams readerParams;
    public final kotlin.Lazy bridgeLazy;

    public ReaderModeController(RFWebView webView) {
        this.webView = webView;
        Boolean falseValue;
        this.mutableResultPair = new ObservableLiveData(new Pair(null, falseValue = Boolean.FALSE));
        resultPair = this.mutableResultPair;
        mutablePlayerState = new ObservableLiveData(TTSFactory.PlayerState.IDLE);
        this.playerState = mutablePlayerState;
        Integer zero;
        mutableProgress = new ObservableLiveData(new Pair(zero = Integer.valueOf(0), zero));
        progress = mutableProgress;
        TTSFactory.TRANSLATORS[] translators = TTSFactory.TRANSLATORS.values();
        TtsEventListener listener = new TtsEventListener(this);
        ttsController = new TtsPlayer(listener);
        mutableListening = new ObservableLiveData(falseValue);
        isListening = mutableListening;
        SummarizerHelper.Companion summarizerCompanion = SummarizerHelper.Companion;
        SummarizerConfig config = new SummarizerConfig();
        Handler handler = new Handler(Looper.getMainLooper());
        summarizer = new SummarizerHelper(config, SummarizerHelper.singleThreadExecutor,
                new HandlerExecutor(handler, 1));
        ttsConfig = ReaderTtsUtils.loadTtsConfig();
        readerStyle = ReaderStylePrefs.loadReaderStyle();
        readerParams = new ReaderModeParams(this);
        bridgeLazy = kotlin.LazyKt.lazy(() -> new ReaderBridgeAdapter(webView, webView.getBridgeWorldMode(),
                webView.getBridgeRuntimeConfig(), readerParams, READER_BRIDGE_BOOTSTRAP, null));
        installBridge();
    }

    /**
     * With web messages the page's "ReaderBridge" object only has postMessage: this document-start
     * script gives it the two calls the reader scripts make, each sent as {method, payload}.
     */
    static final String READER_BRIDGE_BOOTSTRAP = "(function(){\n"
            + "  var bridge = window.ReaderBridge;\n"
            + "  if (!bridge || bridge.showSimple) return;\n"
            + "  ['showSimple', 'listenPageContent'].forEach(function(method){\n"
            + "    bridge[method] = function(payload){ bridge.postMessage(JSON.stringify({method: method, payload: payload})); };\n"
            + "  });\n"
            + "})();";

    /**
     * Puts the page's "ReaderBridge" in place for the pages loaded from now on: the plain JavaScript
     * interface (readerParams) in the legacy world, else the adapter's web-message listener.
     */
    private void installBridge() {
        ReaderBridgeAdapter bridge = (ReaderBridgeAdapter) bridgeLazy.getValue();
        // An earlier choice stored in currentWorld takes precedence over the adapter's initial
        // world.
        BridgeWorldMode world = bridge.currentWorld == null ? bridge.initialWorld : bridge.currentWorld;
        if (world == BridgeWorldMode.LEGACY_JS_INTERFACE_MAIN_WORLD) {
            webView.addJavascriptInterface(readerParams, "ReaderBridge");
        } else {
            // The listener is limited to the origins allowed by the required host's rules.
            bridge.install(bridge.requiredHost.getAllowedOriginRules());
        }
        // Records the mechanism used, so removeBridge takes down the same one.
        bridge.currentWorld = world;
        bridge.installed = true;
    }

    /** The article's HTML as the plain text the summarizer reads: tags dropped, entities decoded. */
    public static String htmlToPlainText(String html) {
        return android.text.Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /**
     * ListenPageContentTask uses this to accept content only for the page currently shown,
     * compared through UrlUtils.isSameUrl.
     */
    public static final boolean matchesCurrentUrl(ReaderModeController controller, String url) {
        List rules = UrlUtils.LOCAL_DOMAIN_SUFFIXES;
        return UrlUtils.isSameUrl(controller.webView.getUrl(), url);
    }

    /**
     * '&' must be replaced first. Otherwise the entities added by the later replacements would be
     * escaped again, e.g. "<" would become "&amp;lt;" instead of "&lt;".
     */
    public static String escapeHtml(String str) {
        // For example, Tom's <b> becomes Tom&#39;s &lt;b&gt;.
        return StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(StringsKt.replace(str, "&", "&amp;", false), "<", "&lt;", false), ">", "&gt;", false), "\"", "&quot;", false), "'", "&#39;", false);
    }

    /**
     * Blank input returns "" without parsing. Flag 0 is Html.FROM_HTML_MODE_LEGACY. Unlike
     * htmlToPlainText, the result is not trimmed.
     */
    public static String htmlToText(String str) {
        if (StringsKt.isBlank(str)) {
            return "";
        }
        Spanned fromHtml = Html.fromHtml(str, 0);
        return fromHtml.toString();
    }

    // Wraps a value in double quotes for use as a JS string literal
    public static String quoteJs(String value) {
        // Only double quotes are escaped; e.g. 16px becomes "16px", quotes included.
        return HashUtils2.concat("\"", StringsKt.replace(value, "\"", "\\\"", false), "\"");
    }

    /**
     * Stores the style, clamps each numeric setting to a fixed range and formats it as a CSS
     * value. It then maps the color scheme to a theme name and posts a script that calls
     * window.RFReader.applyStyle. The script returns 'NO_API' when the page has no such function.
     */
    public final void applyReaderStyle(ReaderStyle newStyle) {
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("ReaderMode", "applyReaderStyle called");
        try {
            RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable unused) {
        }
        // Assigned first, so the readerStyle reads below all come from newStyle.
        readerStyle = newStyle;
        // Clamped to 14..28, e.g. 40 gives "28px" and 10 gives "14px".
        String fontSize = kotlin.ranges.RangesKt.coerceIn(newStyle.getFontSizePx(), 14, 28) + "px";
        // Locale.US keeps '.' as the decimal separator whatever the device locale is; e.g. 1.5
        // gives "1.50" and 3.0 is clamped to "2.20".
        String lineHeight = String.format(Locale.US, "%.2f",
                Arrays.copyOf(new Object[]{Float.valueOf(kotlin.ranges.RangesKt.coerceIn(readerStyle.getLineHeight(), 1.2F, 2.2F))}, 1));
        String padding = kotlin.ranges.RangesKt.coerceIn(readerStyle.getContentPaddingPx(), 8, 48) + "px";
        // Clamped to 28..60, e.g. 70 gives "60.0rem".
        String maxWidth = String.format(Locale.US, "%.1frem",
                Arrays.copyOf(new Object[]{Float.valueOf(kotlin.ranges.RangesKt.coerceIn(readerStyle.getMaxWidthRem(), 28.0F, 60.0F))}, 1));
        String spacing = kotlin.ranges.RangesKt.coerceIn(readerStyle.getParagraphSpacingPx(), 8, 28) + "px";
        // Clamped to 0..0.12, e.g. 0.05 gives "0.050em".
        String letterSpacing = String.format(Locale.US, "%.3fem",
                Arrays.copyOf(new Object[]{Float.valueOf(kotlin.ranges.RangesKt.coerceIn(readerStyle.getLetterSpacingEm(), 0.0F, 0.12F))}, 1));
        String fontFamily = readerStyle.getFontFamily().cssName;
        // Ordinals 0 to 3 map to system, light, dark and eye; any other ordinal goes to
        // ErrorUtils.unreachable and no script is posted.
        int ordinal = readerStyle.getColorScheme().ordinal();
        String theme;
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        ErrorUtils.unreachable();
                        return;
                    }
                    theme = "eye";
                } else {
                    theme = "dark";
                }
            } else {
                theme = "light";
            }
        } else {
            theme = "system";
        }
        String quotedFontSize = quoteJs(fontSize);
        String quotedLineHeight = quoteJs(lineHeight);
        String quotedPadding = quoteJs(padding);
        String quotedMaxWidth = quoteJs(maxWidth);
        String quotedSpacing = quoteJs(spacing);
        String quotedLetterSpacing = quoteJs(letterSpacing);
        String quotedFontFamily = quoteJs(fontFamily);
        String quotedTheme = quoteJs(theme);
        StringBuilder builder = HashUtils2.startBuilder("\n        (function(){\n           if (!window.RFReader || !window.RFReader.applyStyle) return 'NO_API';\n           return window.RFReader.applyStyle({\n             fs: ", quotedFontSize, ",\n             lh: ", quotedLineHeight, ",\n             pad: ");
        HashUtils2.appendFields(builder, quotedPadding, ",\n             maxw: ", quotedMaxWidth, ",\n             psp: ");
        HashUtils2.appendFields(builder, quotedSpacing, ",\n             lsp: ", quotedLetterSpacing, ",\n             ff: ");
        // trimIndent strips the common leading indentation of the template before it is sent.
        String scriptContent = kotlin.text.StringsKt.trimIndent(builder.append(quotedFontFamily).append(",\n             theme: ").append(quotedTheme)
                .append("\n           });\n        })();\n    ").toString());
        EvaluateScriptTask task = new EvaluateScriptTask(this, scriptContent, 1);
        // Posted rather than run inline, so evaluation happens on the web view's thread.
        webView.post(task);
    }

    public final void pauseTts() {
        // Cleared before pausing, so the log line reports the new value.
        ttsWasPlayingBeforePause = false;
        ttsController.pause();
        String message = HashUtils2.concat("pause: wasTtsPlayingBeforePause=", ttsWasPlayingBeforePause);
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("ReaderMode", message);
        try {
            RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable unused) {
        }
    }

    public final void resumeTts() {
        // Set before resuming; the log line reports the new value.
        ttsWasPlayingBeforePause = true;
        ttsController.resume();
        String message = HashUtils2.concat("play: wasTtsPlayingBeforePause=", ttsWasPlayingBeforePause);
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("ReaderMode", message);
        try {
            RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable unused) {
        }
    }

    public final String quotedBridgeToken() {
        // JSONObject.quote yields a quoted, escaped string, ready to embed as a JavaScript literal
        // in the injected scripts.
        return JSONObject.quote(webView.getNativeBridgeTokenForInjectedScripts());
    }

    public final void removeBridge() {
        // The constructor always builds the adapter through installBridge, so this check only
        // matters if that never ran.
        if (bridgeLazy.isInitialized()) {
            ReaderBridgeAdapter bridge = (ReaderBridgeAdapter) bridgeLazy.getValue();
            RoboFormFeatureFlags features = RoboFormFeatureFlags.INSTANCE;
            // With the feature flag off, or with nothing installed, the bridge is left untouched.
            if (features.isBridgeFeatureEnabled("JS_INJECTION_IN_FRAME_AND_WORLD") && bridge.installed) {
                BridgeWorldMode overrideMode = bridge.currentWorld;
                // An override mode takes precedence over the default. Mode 0 removes the plain
                // JavaScript interface. Modes 1 and 2 remove the web message listener and release
                // the bridge.
                int ordinal = (overrideMode == null ? bridge.initialWorld : overrideMode).ordinal();
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            ErrorUtils.unreachable();
                            return;
                        }
                        androidx.webkit.WebViewCompat.removeWebMessageListener(bridge.webView, "ReaderBridge");
                        bridge.removeBootstrap();
                    } else {
                        androidx.webkit.WebViewCompat.removeWebMessageListener(bridge.webView, "ReaderBridge");
                        bridge.removeBootstrap();
                    }
                } else {
                    bridge.webView.removeJavascriptInterface("ReaderBridge");
                }
                // Clearing currentWorld means a later install falls back to the adapter's initial
                // world.
                bridge.currentWorld = null;
                bridge.installed = false;
            }
        }
    }

    /**
     * Copies the saved fields back and logs them. It does not navigate, inject scripts or restart
     * speech.
     */
    public final void restoreState(ReaderMode.ReaderSavedState readerSavedState) {
        String url = savedUrl = readerSavedState.savedUrl;
        savedScrollX = readerSavedState.savedScrollX;
        savedScrollY = readerSavedState.savedScrollY;
        boolean simplified = isSimplified = readerSavedState.isSimplified;
        boolean ttsPlaying = ttsWasPlayingBeforePause = readerSavedState.ttsWasPlayingBeforePause;
        boolean persistence = persistenceEnabled = readerSavedState.persistenceEnabled;
        ttsConfig = readerSavedState.ttsConfig;
        readerModeActive = readerSavedState.isModeActive;
        String message = HashUtils2.startBuilder("ReaderMode state restored: isSimplified=", simplified, ", isPersistenceEnabled=", persistence, ", ttsPlaying=")
                .append(ttsPlaying).append(", url=").append(url).toString();
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("ReaderMode", message);
        try {
            RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable unused) {
        }
    }

    /**
     * z enters reader mode and z2 forces it. Entering while already simplified does nothing unless
     * forced. Leaving while not simplified does nothing.
     */
    public final void setReaderMode(boolean z, boolean z2) {
        Logger6.logDebug("ReaderMode", HashUtils2.startBuilder("setReaderMode=", z, ", isSimplified=", this.isSimplified, ", force=").append(z2).toString());
        boolean simplified = this.isSimplified;
        RFWebView webView = this.webView;
        if (z) {
            if (!simplified || z2) {
                persistenceEnabled = true;
                // URL and scroll are saved before the script runs, so the exit path can return
                // even if extraction fails.
                this.savedUrl = webView.getUrl();
                savedScrollX = webView.getScrollX();
                savedScrollY = webView.getScrollY();
                this.isSimplified = true;
                this.readerModeActive = true;
                Logger6.logWithFlags(12, "ReaderMode", "setReaderMode started: saving url=" + this.savedUrl);
                String readability = ReadabilityScript.getSource();
                String token = quotedBridgeToken();
                String errorToken = quotedBridgeToken();
                // Readability parses a copy of the document, and the result comes back through
                // ReaderBridge.showSimple together with the bridge token. Any exception is sent on
                // the same channel as an error.
                String scriptContent = kotlin.text.StringsKt.trimIndent(HashUtils2.startBuilder("\n            (function(){\n              try {\n                ", readability, "\n                var locationUrl = document.location.href;\n                var article = new Readability(document.cloneNode(true)).parse();\n                ReaderBridge.showSimple(JSON.stringify({\n                  bridgeToken: ", token, ",\n                  title: (article && article.title) || document.title || '',\n                  byline: (article && article.byline) || '',\n                  content: (article && article.content) || '',\n                  url: locationUrl\n                }));\n              } catch(e){\n                ReaderBridge.showSimple(JSON.stringify({bridgeToken: ")
                        .append(errorToken).append(", error: String(e)}));\n              }\n            })();\n            ")
                        .toString());
                webView.post(new EvaluateScriptTask(this, scriptContent, 4));
                return;
            }
        } else if (simplified) {
            String url = this.savedUrl;
            Logger6.logDebug("ReaderMode", "setReaderMode exit: restoring url=" + url);
            // State is cleared before navigating, so any callback that fires during the navigation
            // already sees reader mode as off.
            persistenceEnabled = false;
            this.isSimplified = false;
            this.savedUrl = null;
            this.readerModeActive = false;
            ObservableLiveData state = this.playerState;
            // Speech that is playing or paused is kept alive across the exit through the flag.
            if (state.getValue() == TTSFactory.PlayerState.PLAYING || state.getValue() == TTSFactory.PlayerState.PAUSED) {
                Logger6.logDebug("ReaderMode", "setReaderMode exit: TTS is active, setting keepTtsAliveOnExit flag.");
                keepTtsAliveOnExit = true;
            }
            if (url != null) {
                // Once the saved page has loaded again, its theme is refreshed and the saved scroll
                // restored (ReaderTask 1).
                kotlin.jvm.functions.Function0<kotlin.Unit> onRestored = () -> {
                    webView.post(new ReaderTask(this, 1));
                    return kotlin.Unit.INSTANCE;
                };
                // The pending callback stays on the web view until the saved URL loads, and then
                // posts the restore task.
                webView.pendingNavigation = new PendingUrlCallback(url, onRestored);
                // location.replace swaps the reader page's history entry for the saved page
                // instead of adding a new one.
                webView.evaluateJavascript("location.replace(" + JSONObject.quote(url) + ");", null);
                return;
            }
            // Without a saved URL, going back in history returns to the previous page; otherwise
            // ReaderTask 5 runs.
            if (webView.canGoBack()) {
                webView.goBack();
                webView.post(new ReaderTask(this, 4));
                return;
            }
            webView.post(new ReaderTask(this, 5));
            return;
        }
    }

    public final void startListenPageContent() {
        Logger6.logDebug("ReaderMode", "startListenPageContent called");
        TTSFactory.PlayerState state = (TTSFactory.PlayerState) playerState.getValue();
        // A second request while speech is playing or starting is ignored, so only one engine
        // runs. IDLE or PAUSED proceeds.
        if (state != TTSFactory.PlayerState.PLAYING && state != TTSFactory.PlayerState.INITIALIZING) {
            // Set before extraction starts. ListenPageContentTask sets it back to false if speech
            // cannot start.
            mutableListening.setValue(Boolean.TRUE);
            boolean simplified = this.isSimplified;
            RFWebView webView = this.webView;
            // In reader mode savedUrl already holds the page shown before simplifying, so it is
            // not overwritten here.
            if (!simplified && savedUrl == null) {
                savedUrl = webView.getUrl();
            }
            String readability = ReadabilityScript.getSource();
            String token = quotedBridgeToken();
            String errorToken = quotedBridgeToken();
            // Before Readability runs with its tuned options, navigation, ads, comments, scripts
            // and similar nodes are removed from a copy of the page. The result, or the error,
            // goes to ReaderBridge.listenPageContent with the bridge token and page URL.
            String scriptContent = kotlin.text.StringsKt.trimIndent(HashUtils2.startBuilder("\n(function(){\n  try {\n    ", readability, "\n    var locationUrl = document.location.href;\n    // Sanitize clone before parsing\n    var clone = document.cloneNode(true);\n    clone.querySelectorAll([\n      'nav, aside, footer, header',\n      '.breadcrumbs, .crumbs, .tags, .meta, .share, .sharing, .social',\n      '.related, .more, .read-more, .sidebar, .promo, .widget, .banner, .adsbygoogle, [class*=\"ad-\"], [id*=\"ad-\"]',\n      '.comments, #comments, .comment, .comment-thread',\n      'script, style, noscript, iframe, svg'\n    ].join(',')).forEach(function(n){ n.remove(); });\n    var article = new Readability(clone, {\n      keepClasses: false,\n      charThreshold: 800,\n      nbTopCandidates: 7,\n      linkDensityModifier: -0.08,\n      maxElemsToParse: 20000\n    }).parse();\n    ReaderBridge.listenPageContent(JSON.stringify({\n      bridgeToken: ", token, ",\n      title: (article && article.title) || document.title || '',\n      byline: (article && article.byline) || '',\n      content: (article && article.content) || '',\n      siteName: (document.querySelector('meta[property=\"og:site_name\"]')||{}).content || '',\n      url: locationUrl\n    }));\n  } catch(e){\n    ReaderBridge.listenPageContent(JSON.stringify({bridgeToken: ")
                    .append(errorToken).append(", error: String(e)}));\n  }\n})();\n        ").toString());
            webView.post(new EvaluateScriptTask(this, scriptContent, 3));
            return;
        }
        Logger6.logDebug("ReaderMode", "startListenPageContent: TTS is already playing or initializing.");
    }

    public final void stopListenPageContent() {
        RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
        AuthLog.logVerbose("ReaderMode", "stopListeningPageContent called");
        try {
            RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
        } catch (Throwable unused) {
        }
        mutableListening.setValue(Boolean.FALSE);
        ttsWasPlayingBeforePause = false;
        TtsPlayer player = this.ttsController;
        // The player is paused only if it is active, but its engine is released in every case.
        if (player.active.get()) {
            player.pause();
        }
        player.releaseTts();
        mutablePlayerState.setValue(TTSFactory.PlayerState.IDLE);
    }
}
