/*
 * Adapts an argument-free OnClickButtonListener click into a requestOverlayPermission call on the
 * captured WebBrowser.
 */
package com.evvitia.roboform.web;

import com.evvitia.lib_util.OnClickButtonListener;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$15 implements OnClickButtonListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$15(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static OnClickButtonListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$15(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onClick() {
        // Because onClick carries no arguments, the browser method gets no information about where
        // the click came from.
        this.arg$1.requestOverlayPermission();
    }
}
