/*
 * Connects the folder-created callback of SharedFolderCreateDialog to shareItem on the captured
 * WebBrowser, passing on the folder string.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.sharing.dialog.SharedFolderCreateDialog;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$18 implements SharedFolderCreateDialog.OnOkCLickListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$18(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static SharedFolderCreateDialog.OnOkCLickListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$18(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onFolderCreated(String str) {
        // The string from the dialog goes to shareItem as is, and this step neither checks it for
        // null nor trims it.
        this.arg$1.shareItem(str);
    }
}
