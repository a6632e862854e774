/*
 * Adapts a generic OnResultListener result into an openSupport call on the captured WebBrowser.
 */
package com.evvitia.roboform.web;

import com.evvitia.lib_util.util.OnResultListener;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$2 implements OnResultListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$2(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static OnResultListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$2(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onResult(Object obj) {
        // The cast requires the result to be a String; any other type raises ClassCastException at
        // this point.
        this.arg$1.openSupport((String) obj);
    }
}
