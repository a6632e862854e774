/*
 * Wraps reloadCurrentTab on the captured WebBrowser as a Runnable, for code that takes tasks.
 */
package com.evvitia.roboform.web;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$25 implements Runnable {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$25(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static Runnable lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$25(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void run() {
        // The call runs on whichever thread executes this Runnable.
        this.arg$1.reloadCurrentTab();
    }
}
