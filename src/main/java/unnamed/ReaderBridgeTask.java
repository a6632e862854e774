/*
 * Runs one reader-mode step on a controller's web view; an integer mode fixed at construction
 * chooses what is done with a string payload. Modes 0, 2, 3 and 4 run the payload as script, and
 * mode 1 evaluates it with a callback built around the controller. Modes 5, 6 and 7 parse the
 * payload as JSON and check its bridge token against the web view. Those three then, in turn,
 * publish whether the page is readerable, render a styled simplified copy of the article, or
 * summarize the article off the calling thread. Any other mode passes the payload to the error
 * listener as a message.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.RFWebView;
import com.evvitia.roboform.web.readingmode.ReaderModeController;
import com.evvitia.roboform.web.readingmode.utils.SummarizerHelper;

import java.util.Arrays;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Result;

import org.json.JSONObject;

/**
 * Implemented as a Runnable so it can be posted to a queue. run does its work in one pass, except
 * in mode 7, which moves the summary onto the summarizer's executor.
 */
public final class ReaderBridgeTask implements Runnable {
    /**
     * Chooses the branch in run: 0 to 7 each have a case, and any other value reaches the default.
     */
    public final int mode;

    public final String payload;

    public final ReaderModeController controller;

    /**
     * Always creates a mode 6 task, the one that renders the simplified article from the payload.
     */
    public ReaderBridgeTask(String payload, ReaderModeParams readerModeParams, ReaderModeController controller) {
        this.mode = 6;
        this.payload = payload;
        this.controller = controller;
    }

    /**
     * This constructor and the next take the mode directly from i.
     */
    public ReaderBridgeTask(ReaderModeParams readerModeParams, ReaderModeController controller, String payload, int i) {
        this.mode = i;
        this.controller = controller;
        this.payload = payload;
    }

    public ReaderBridgeTask(ReaderModeController controller, String payload, int i) {
        this.mode = i;
        this.controller = controller;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Modes 5 and 7 use this when the payload is null, so it is parsed as an empty JSON object
        // instead of failing.
        String string = "{}";
        ReaderModeController readerModeController = controller;
        String string2 = payload;
        switch (this.mode) {
            // Modes 0, 2, 3 and 4 behave identically: they run the payload as script with a
            // JsResultCallback of kind 4.
            case 0:
                readerModeController.webView.executeScript(string2, new JsResultCallback(4));
                break;
            case 1:
                // Here the callback is built with the controller, which the executeScript modes do
                // not pass.
                readerModeController.webView.evaluateJavascript(string2, new CallbackDispatcher(3, readerModeController));
                break;
            case 2:
                readerModeController.webView.executeScript(string2, new JsResultCallback(4));
                break;
            case 3:
                readerModeController.webView.executeScript(string2, new JsResultCallback(4));
                break;
            case 4:
                readerModeController.webView.executeScript(string2, new JsResultCallback(4));
                break;
            case 5:
                Object parsed;
                // A parse failure is caught and wrapped in Result.Failure, then becomes null
                // below, so bad JSON never throws out of run.
                try {
                    parsed = new JSONObject(string2 != null ? string2 : string);
                } catch (Throwable e) {
                    parsed = new Result.Failure(e);
                }

                JSONObject jsonObject = (JSONObject) (parsed instanceof Result.Failure ? null : parsed);
                RFWebView rfWebView = readerModeController.webView;
                ObservableLiveData observableLiveData = readerModeController.mutableResultPair;
                // A failed token check ends the task with no update at all. If parsing failed,
                // null is passed as the token.
                if (rfWebView.validateFormFillBridgeToken(jsonObject != null ? jsonObject.optString("bridgeToken") : null)) {
                    // An object with an error key, or JSON that failed to parse, publishes a
                    // (null, false) pair, so observers see the page as not readerable.
                    if (jsonObject != null && !jsonObject.has("error")) {
                        String url = jsonObject.optString("url");
                        // A reply whose url does not match the controller's current page is
                        // dropped without any update.
                        if (ReaderModeController.matchesCurrentUrl(readerModeController, url)) {
                            // A missing probablyReaderable key counts as false.
                            boolean readerable = jsonObject.optBoolean("probablyReaderable", false);
                            observableLiveData.setValue(new Pair(url, readerable));
                            // With persistence on, a readerable page that is not yet simplified
                            // enters reader mode at once. This is the only path that passes true
                            // as the second argument.
                            if (readerModeController.persistenceEnabled && readerable && !readerModeController.isSimplified) {
                                RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
                                AuthLog.logVerbose("ReaderMode", "onInjected: Persistence enabled and page is readerable. Automatically entering reader mode.");
                                readerModeController.setReaderMode(true, true);
                            } else {
                                Preferences preferences = Preferences.instance;
                                // Auto-apply acts only when persistence is off and passes the
                                // readerable flag through, so a page that is not readerable gets
                                // false. With persistence on and the first test failed, nothing
                                // more happens.
                                if (Preferences.sharedPreferences.getBoolean("pref_reader_mode_autoapply", false) && !readerModeController.persistenceEnabled) {
                                    readerModeController.setReaderMode(readerable, false);
                                }
                            }
                        }
                    } else {
                        RfLogger.logWithFlags(12, "ReaderMode", "readerable:error=" + (jsonObject != null ? jsonObject.optString("error") : null));
                        observableLiveData.setValue(new Pair(null, Boolean.FALSE));
                    }
                }
                break;
            case 6:
                RFWebView webView = readerModeController.webView;
                // A null payload makes this mode do nothing.
                if (string2 != null) {
                    Object parsed2;
                    try {
                        parsed2 = new JSONObject(string2);
                    } catch (Throwable e) {
                        parsed2 = new Result.Failure(e);
                    }

                    JSONObject jsonObject2 = (JSONObject) (parsed2 instanceof Result.Failure ? null : parsed2);
                    if (jsonObject2 != null) {
                        String token = jsonObject2.optString("bridgeToken");
                        if (webView.validateFormFillBridgeToken(token)) {
                            // Goes on for an error reply whatever its url, or for a content reply
                            // whose url matches the current page. Any other reply is dropped.
                            if (jsonObject2.has("error") || ReaderModeController.matchesCurrentUrl(readerModeController, jsonObject2.optString("url"))) {
                                RfLogger.Type type2 = RfLogger.Type.LOCAL_ONLY;
                                AuthLog.logVerbose("ReaderMode", "showSimplified");
                                Object parsed3;
                                try {
                                    parsed3 = new JSONObject(string2);
                                } catch (Throwable e) {
                                    parsed3 = new Result.Failure(e);
                                }

                                JSONObject result4 = (JSONObject) (parsed3 instanceof Result.Failure ? null : parsed3);

                                if (result4 != null) {
                                    // On an error reply, the raw payload is logged, listening is
                                    // set to false, and the error text is shown through the
                                    // listener with a null title.
                                    if (result4.has("error")) {
                                        RfLogger.logWithFlags(12, "ReaderMode", string2);
                                        readerModeController.mutableListening.setValue(Boolean.FALSE);
                                        WebViewAction errorListener = readerModeController.errorListener;
                                        if (errorListener != null) {
                                            String error = result4.optString("error");
                                            error.getClass();
                                            errorListener.showReaderSummary(null, error);
                                        }
                                    } else {
                                        String url = result4.optString("url");
                                        String title = result4.optString("title");
                                        String byline = result4.optString("byline");
                                        String content = result4.optString("content");
                                        // Each style value is clamped to a fixed range before it
                                        // reaches the CSS; for example, a 40px font size becomes
                                        // 28px and 10px becomes 14px.
                                        int fontSize = kotlin.ranges.RangesKt.coerceIn(readerModeController.readerStyle.getFontSizePx(), 14, 28);
                                        float lineHeight = kotlin.ranges.RangesKt.coerceIn(readerModeController.readerStyle.getLineHeight(), 1.2F, 2.2F);
                                        int contentPadding = kotlin.ranges.RangesKt.coerceIn(readerModeController.readerStyle.getContentPaddingPx(), 8, 48);
                                        float maxWidthRem = kotlin.ranges.RangesKt.coerceIn(readerModeController.readerStyle.getMaxWidthRem(), 28.0F, 60.0F);
                                        int paragraphSpacing = kotlin.ranges.RangesKt.coerceIn(readerModeController.readerStyle.getParagraphSpacingPx(), 8, 28);
                                        float letterSpacing = kotlin.ranges.RangesKt.coerceIn(readerModeController.readerStyle.getLetterSpacingEm(), 0.0F, 0.12F);
                                        String fontFamily = readerModeController.readerStyle.getFontFamily().cssName;
                                        String theme;

                                        // Turns the color scheme's ordinal into the data-theme
                                        // value that the CSS selectors match. An ordinal outside 0
                                        // to 3 throws NoWhenBranchMatchedException.
                                        switch (readerModeController.readerStyle.getColorScheme().ordinal()) {
                                            case 0:
                                                theme = "system";
                                                break;
                                            case 1:
                                                theme = "light";
                                                break;
                                            case 2:
                                                theme = "dark";
                                                break;
                                            case 3:
                                                theme = "eye";
                                                break;
                                            default:
                                                throw new NoWhenBranchMatchedException();
                                        }

                                        // CSS numbers need a dot as decimal separator whatever the device locale
                                        String lhStr = String.format(Locale.ROOT, "%.2f", Arrays.copyOf(new Object[]{lineHeight}, 1));
                                        // Three decimals keep small spacings apart: 0.012 stays
                                        // "0.012", where two decimals would give "0.01".
                                        String lspStr = String.format(Locale.ROOT, "%.3f", Arrays.copyOf(new Object[]{letterSpacing}, 1));
                                        // Writes the clamped values as CSS custom properties, then
                                        // fixed colour sets for each data-theme. The system theme
                                        // takes the dark colours only inside the
                                        // prefers-color-scheme dark media query. trimIndent
                                        // removes the shared leading indent.
                                        String baseCss = StringsKt.trimIndent(HashUtils2.startBuilder("\n        :root{\n          --ff: ", fontFamily,
                                                ";\n          --fs: ", fontSize, "px;\n          --lh: ").append(lhStr)
                                                .append(";\n          --pad: ").append(contentPadding).append("px;\n          --maxw: ")
                                                .append(maxWidthRem).append("rem;\n          --psp: ").append(paragraphSpacing)
                                                .append("px;\n          --lsp: ").append(lspStr)
                                                .append("em;\n          --bg: #ffffff;\n          --fg: #111111;\n          --meta: #666666;\n          --sep: #eeeeee;\n          --blockquote: #dddddd;\n        }\n        html[data-theme=\"dark\"]{\n          --bg: #0f0f0f; --fg: #f0f0f0; --meta: #aaaaaa; --sep:#222222; --blockquote:#333333;\n        }\n        html[data-theme=\"eye\"]{\n          --bg: #fff8e1; --fg: #2a2a2a; --meta: #5a5a5a; --sep:#e6d9b8; --blockquote:#d4c7a5;\n        }\n\n        @media (prefers-color-scheme: dark) {\n          html[data-theme=\"system\"]{\n            --bg: #0f0f0f; --fg: #f0f0f0; --meta: #aaaaaa; --sep:#222222; --blockquote:#333333;\n          }\n        }\n\n        * { box-sizing: border-box; }\n        body {\n          margin:0; padding:var(--pad);\n          font-family: var(--ff);\n          font-size: var(--fs);\n          line-height: var(--lh);\n          letter-spacing: var(--lsp);\n          background: var(--bg);\n          color: var(--fg);\n        }\n        .wrap { margin: 0 auto; max-width: var(--maxw); }\n        h1 { font-size: 1.6em; line-height:1.25; margin: 0 0 .3em 0; }\n        .meta { margin: 0 0 1.2em 0; font-size: .95em; color: var(--meta); }\n        img, video { max-width:100%; height:auto; }\n        p { margin: 0 0 var(--psp) 0; }\n        a { text-decoration: underline; }\n        blockquote { border-left: 3px solid var(--blockquote); margin: .8em 0; padding: .01em .9em; }\n        code, pre { font-family: ui-monospace, SFMono-Regular, Menlo, Consolas, monospace; font-size: .95em; }\n        .sep { height:1px; background: var(--sep); margin:1em 0; }\n    ")
                                                .toString());
                                        title.getClass();
                                        // Title, url and byline are HTML-escaped before they go
                                        // into the markup.
                                        String safeTitle = ReaderModeController.escapeHtml(title);
                                        url.getClass();
                                        String safeBase = ReaderModeController.escapeHtml(url);
                                        String safeTitle2 = ReaderModeController.escapeHtml(title);
                                        // An empty or blank byline leaves the meta div out
                                        // entirely.
                                        String safeByline = "";
                                        byline.getClass();
                                        if (!StringsKt.isBlank(byline)) {
                                            safeByline = HashUtils2.concat("<div class='meta'>", ReaderModeController.escapeHtml(byline), "</div>");
                                        }

                                        // data-theme on the html element is what the stylesheet's
                                        // theme selectors match. The base href resolves relative
                                        // links and images against the article's url.
                                        StringBuilder htmlBuilder = HashUtils2.startBuilder("\n        <!doctype html>\n        <html data-theme=\"", theme, "\"><head>\n          <meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/>\n          <title>", safeTitle, "</title>\n          <base href=\"");
                                        HashUtils2.appendFields(htmlBuilder, safeBase, "\">\n          <style>", baseCss, "</style>\n        </head>\n        <body>\n          <main class=\"wrap\">\n            <h1>");
                                        HashUtils2.appendFields(htmlBuilder, safeTitle2, "</h1>\n            ", safeByline, "\n            <div class=\"sep\"></div>\n            ");
                                        // The script at the end copies data-src or data-lazy-src
                                        // into src so lazy images load. It also defines
                                        // RFReader.applyStyle, which can later update the CSS
                                        // variables and theme without a reload, returning OK or an
                                        // ERR message.
                                        String html = StringsKt.trimIndent(htmlBuilder.append(content).append("\n          </main>\n          <script>\n\n            document.querySelectorAll('img[data-src],img[data-lazy-src]').forEach(function(img){\n              img.src = img.getAttribute('data-src') || img.getAttribute('data-lazy-src');\n            });\n\n\n            (function(){\n              function setVar(name, value){ if(value!=null) document.documentElement.style.setProperty(name, value); }\n              function setTheme(theme){ if(theme) document.documentElement.setAttribute('data-theme', theme); }\n              window.RFReader = window.RFReader || {};\n              window.RFReader.applyStyle = function(cfg){\n                // cfg: {fs:'18px', lh:'1.60', pad:'16px', maxw:'42rem', psp:'16px', lsp:'0.01em', ff:'...', theme:'light|dark|system|eye'}\n                try{\n                  setVar('--fs', cfg.fs);\n                  setVar('--lh', cfg.lh);\n                  setVar('--pad', cfg.pad);\n                  setVar('--maxw', cfg.maxw);\n                  setVar('--psp', cfg.psp);\n                  setVar('--lsp', cfg.lsp);\n                  if (cfg.ff) setVar('--ff', cfg.ff);\n                  if (cfg.theme) setTheme(cfg.theme);\n                  return 'OK';\n                }catch(e){ return 'ERR:' + e; }\n              };\n            })();\n          </script>\n        </body></html>\n    ").toString());
                                        // The article url serves as both the base url and the
                                        // history url, so the rendered page is listed under the
                                        // original address.
                                        webView.loadDataWithBaseURL(url, html, "text/html; charset=utf-8", "utf-8", url);
                                        // Schedules a mode 3 ReaderTask on the web view 250 ms
                                        // after the load has been started.
                                        webView.postDelayed(new ReaderTask(readerModeController, 3), 250L);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 7:
                Object parsed4;
                try {
                    parsed4 = new JSONObject(string2 != null ? string2 : string);
                } catch (Throwable e) {
                    parsed4 = new Result.Failure(e);
                }

                JSONObject jsonObject3 = (JSONObject) (parsed4 instanceof Result.Failure ? null : parsed4);
                // Bad JSON or a failed token check ends the task silently.
                if (jsonObject3 != null && readerModeController.webView.validateFormFillBridgeToken(jsonObject3.optString("bridgeToken"))) {
                    // Error replies skip the url check, set listening to false, and show the error
                    // text with a null title.
                    if (jsonObject3.has("error")) {
                        readerModeController.mutableListening.setValue(Boolean.FALSE);
                        WebViewAction errorListener2 = readerModeController.errorListener;
                        if (errorListener2 != null) {
                            String error2 = jsonObject3.optString("error");
                            error2.getClass();
                            errorListener2.showReaderSummary(null, error2);
                        }
                    } else {
                        String url2 = jsonObject3.optString("url");
                        if (ReaderModeController.matchesCurrentUrl(readerModeController, url2)) {
                            String title2 = jsonObject3.optString("title");
                            String html2 = jsonObject3.optString("content");
                            // Content that contains '<' is treated as HTML and converted to plain
                            // text. Null or blank content becomes an empty string, so the
                            // summarizer always gets non-null text.
                            if (html2 != null && !StringsKt.isBlank(html2)) {
                                if (StringsKt.indexOf(html2, '<', 0, false) >= 0) {
                                    html2 = ReaderModeController.htmlToPlainText(html2);
                                }
                            } else {
                                html2 = "";
                            }

                            SummarizerHelper summarizerHelper = readerModeController.summarizer;
                            // Copies the values into effectively final locals so the lambda below
                            // can capture them.
                            String articleText = html2;
                            String articleTitle = title2;
                            // The summary is made on the summarizer's executor, not the caller's
                            // thread: the model's bullets, or the article's key sentences when the
                            // model gives nothing. It is shown on the main thread.
                            summarizerHelper.executor.execute(() -> {
                                String summary = summarizerHelper.summarizeWithGemini(articleText, articleTitle);
                                java.util.List<String> bullets = summary != null && !StringsKt.isBlank(summary)
                                        ? SummarizerHelper.parseBullets(summary)
                                        : summarizerHelper.extractKeySentences(articleText, articleTitle);
                                // Joins the bullets into lines that each start with a bullet mark,
                                // so [a, b] becomes "• a", a newline, then "• b". An empty list
                                // gives an empty string.
                                StringBuilder text = new StringBuilder();
                                for (String bullet : bullets) {
                                    if (text.length() > 0) {
                                        text.append('\n');
                                    }
                                    text.append("\u2022 ").append(bullet);
                                }
                                readerModeController.webView.post(() -> {
                                    // Listening is cleared before the summary is shown. With no
                                    // listener, only the flag changes.
                                    readerModeController.mutableListening.setValue(Boolean.FALSE);
                                    WebViewAction listener = readerModeController.errorListener;
                                    if (listener != null) {
                                        listener.showReaderSummary(articleTitle, text.toString());
                                    }
                                });
                            });
                        }
                    }
                }
                break;
            default:
                // Any other mode shows the raw payload as the message with a null title, the same
                // listener call the error paths use.
                WebViewAction errorListener3 = readerModeController.errorListener;
                if (errorListener3 != null) {
                    errorListener3.showReaderSummary(null, string2);
                }
        }
    }
}
