/*
 * Adapts a WebView download callback to the WebBrowser given to lambdaFactory$, so every download
 * start is handled by that browser's lambda$prepareWebView$1.
 */
package com.evvitia.roboform.web;

import android.webkit.DownloadListener;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$1 implements DownloadListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$1(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static DownloadListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$1(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onDownloadStart(String str, String str2, String str3, String str4, long j) {
        // The four strings and the long are passed through unchanged and in the order received.
        this.arg$1.lambda$prepareWebView$1(str, str2, str3, str4, j);
    }
}
