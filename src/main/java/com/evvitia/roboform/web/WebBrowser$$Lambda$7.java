/*
 * Connects the item-click callback of HttpAuthDialog to fillCurrentTab on the captured WebBrowser.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.dialog.HttpAuthDialog;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$7 implements HttpAuthDialog.ItemClickListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$7(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static HttpAuthDialog.ItemClickListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$7(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onItemClick(String str) {
        // Only the single string from the dialog is passed, and this step neither checks nor
        // changes it.
        this.arg$1.fillCurrentTab(str);
    }
}
