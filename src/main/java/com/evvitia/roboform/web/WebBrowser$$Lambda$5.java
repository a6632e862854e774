/*
 * Adapts the fill callback of FillFormDialog so that choosing an item calls openUrlInCurrentTab on
 * the captured WebBrowser.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.dialog.fillform.FillFormDialog;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$5 implements FillFormDialog.FillFormItemClickListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$5(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static FillFormDialog.FillFormItemClickListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$5(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onFill(String str, boolean z) {
        // The string and the flag go through in the order the dialog supplies them, with no checks
        // at this step.
        this.arg$1.openUrlInCurrentTab(str, z);
    }
}
