/*
 * A shared stateless click listener that runs the static WebBrowser.lambda$onActivityResult$8.
 */
package com.evvitia.roboform.web;

import com.evvitia.lib_util.OnClickButtonListener;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$22 implements OnClickButtonListener {
    /**
     * It captures nothing, so one shared instance serves every caller, and lambdaFactory$ always
     * returns this same object.
     */
    private static final WebBrowser$$Lambda$22 instance = new WebBrowser$$Lambda$22();

    private WebBrowser$$Lambda$22() {
    }

    public static OnClickButtonListener lambdaFactory$() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void onClick() {
        WebBrowser.lambda$onActivityResult$8();
    }
}
