/*
 * Connects the folder-created callback of SharedFolderCreateDialog to shareFile on the captured
 * WebBrowser, forwarding the folder string.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.sharing.dialog.SharedFolderCreateDialog;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$19 implements SharedFolderCreateDialog.OnOkCLickListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$19(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static SharedFolderCreateDialog.OnOkCLickListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$19(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onFolderCreated(String str) {
        // This mirrors the shareItem adapter, but it targets shareFile, so the same dialog
        // callback drives a different share path.
        this.arg$1.shareFile(str);
    }
}
