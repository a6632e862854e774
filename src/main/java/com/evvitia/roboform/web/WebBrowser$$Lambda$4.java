/*
 * A list-data request callback that captures a String rather than a browser and hands each Request
 * to the static lambda$receiveSearchedItems$2.
 */
package com.evvitia.roboform.web;

import com.evvitia.lib_util.dataprovider.ListDataRequestCallback;
import com.evvitia.lib_util.dataprovider.Request;

import java.lang.invoke.LambdaForm$Hidden;

final /* synthetic */ class WebBrowser$$Lambda$4 implements ListDataRequestCallback {
    private final String arg$1;

    private WebBrowser$$Lambda$4(String str) {
        this.arg$1 = str;
    }

    public static ListDataRequestCallback lambdaFactory$(String str) {
        return new WebBrowser$$Lambda$4(str);
    }

    @Override
    @LambdaForm$Hidden
    public void onRequest(Request request) {
        // The captured string comes first and the incoming request second, so every request
        // handled by this instance shares the same string.
        WebBrowser.lambda$receiveSearchedItems$2(this.arg$1, request);
    }
}
