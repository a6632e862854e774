/*
 * Sends a View click to dismissFindBar on the WebBrowser held by this listener.
 */
package com.evvitia.roboform.web;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$14 implements View.OnClickListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$14(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static View.OnClickListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$14(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The clicked view reaches dismissFindBar unchanged, and the listener keeps no state
        // besides the browser reference.
        this.arg$1.dismissFindBar(view);
    }
}
