/*
 * Connects the OK callback of HttpAuthDialog to fillFormData on the captured WebBrowser, passing
 * three strings and a flag.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.dialog.HttpAuthDialog;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$9 implements HttpAuthDialog.OkClickListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$9(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static HttpAuthDialog.OkClickListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$9(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onOk(String str, String str2, String str3, boolean z) {
        // All four arguments keep their order, so the parameter order of fillFormData must match
        // the onOk order.
        this.arg$1.fillFormData(str, str2, str3, z);
    }
}
