package com.evvitia.roboform.web.webviewclients;

import android.webkit.ValueCallback;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Receives the page-check script's result (PageMarkupCheck, posted by RFWebViewClient once a
 * page has loaded): the JSON {html, meta} it returns is handed to the detector's checkPage for the
 * page's url. A script error field or an unreadable result is only logged.
 */
public final class PageMarkupCallback implements ValueCallback<String> {
    private final SiteBlockedDetector detector;
    private final String url;

    public PageMarkupCallback(SiteBlockedDetector detector, String url) {
        this.detector = detector;
        this.url = url;
    }

    @Override
    public void onReceiveValue(String value) {
        try {
            // evaluateJavascript hands the script's string result back as a JSON string literal.
            Object decoded = value == null ? null : new JSONTokener(value).nextValue();
            if (!(decoded instanceof String)) {
                detector.logDebug("eval result not a string: " + value);
                return;
            }
            JSONObject result = new JSONObject((String) decoded);
            if (result.has("err")) {
                detector.logDebug("eval script error: " + result.optString("err"));
            }
            JSONObject meta = result.optJSONObject("meta");
            detector.checkPage(url, result.optString("html", ""), meta != null ? meta : new JSONObject());
        } catch (Exception e) {
            detector.logDebug("eval result parse fail: " + e.getMessage());
        }
    }
}
