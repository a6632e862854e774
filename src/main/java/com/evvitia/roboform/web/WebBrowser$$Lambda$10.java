/*
 * Bridges the OK action of MasterPasswordDialog to the captured WebBrowser, so each confirmed
 * password leads to a loadUrlDirect call.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.dialog.MasterPasswordDialog;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$10 implements MasterPasswordDialog.OnMasterOkClickButtonListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$10(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static MasterPasswordDialog.OnMasterOkClickButtonListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$10(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onPasswordConfirmed(String str, int i, boolean z) {
        // The string, int and boolean go through unchanged and in order, and nothing is checked at
        // this step.
        this.arg$1.loadUrlDirect(str, i, z);
    }
}
