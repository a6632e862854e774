/*
 * Receives URLs found while scanning views and reports the chosen URL.
 */
package com.evvitia.roboform.autofill.urls;

public interface WebViewDataListener {
    String getUrl();
    boolean isWebViewBasedApp();
    void onUrlFound(String url, boolean isFocused);
    void setWebViewBasedApp();
}
