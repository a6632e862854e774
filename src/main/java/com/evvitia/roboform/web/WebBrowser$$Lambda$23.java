/*
 * Bridges the OK action of MasterPasswordDialog to loadUrlQuietly on the captured WebBrowser.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.dialog.MasterPasswordDialog;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$23 implements MasterPasswordDialog.OnMasterOkClickButtonListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$23(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static MasterPasswordDialog.OnMasterOkClickButtonListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$23(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onPasswordConfirmed(String str, int i, boolean z) {
        // It has the same shape as the loadUrlDirect adapter, but it targets loadUrlQuietly, and
        // the string, int and boolean are passed unchanged.
        this.arg$1.loadUrlQuietly(str, i, z);
    }
}
