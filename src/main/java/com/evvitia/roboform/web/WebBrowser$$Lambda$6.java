/*
 * Links the item-click callback of MatchingDialog to loadUrlInCurrentTab on the WebBrowser given
 * to lambdaFactory$.
 */
package com.evvitia.roboform.web;

import com.evvitia.roboform.web.matchings.MatchingDialog;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$6 implements MatchingDialog.MatchingItemClickListener {
    private final WebBrowser arg$1;

    private WebBrowser$$Lambda$6(WebBrowser webBrowser) {
        this.arg$1 = webBrowser;
    }

    public static MatchingDialog.MatchingItemClickListener lambdaFactory$(WebBrowser webBrowser) {
        return new WebBrowser$$Lambda$6(webBrowser);
    }

    @Override
    @LambdaForm$Hidden
    public void onMatchingClick(String str, boolean z) {
        // The dialog's string and boolean are forwarded as is, so their meaning is set by
        // loadUrlInCurrentTab.
        this.arg$1.loadUrlInCurrentTab(str, z);
    }
}
