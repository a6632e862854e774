/*
 * Routes a View click to uninstallDolphinAddon on the WebBrowser captured when lambdaFactory$
 * built this listener.
 */
package com.evvitia.roboform.web;

import android.view.View;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$12 implements View.OnClickListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$12(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static View.OnClickListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$12(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick(View view) {
        // The clicked view is handed on as received, so the browser method can tell which view
        // fired.
        this.arg$1.uninstallDolphinAddon(view);
    }
}
