// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): the host
// browser's tabs. The host is not here, so there are no tabs and none can be opened.
package com.mimeren.browser.addons;

import android.os.RemoteException;

public class Tabs {
    Tabs() {
    }

    public ITab getCurrent() throws RemoteException {
        return null;
    }

    public ITab get(int tabId) throws RemoteException {
        return null;
    }

    public int[] getAllTabIds() throws RemoteException {
        return new int[0];
    }

    public ITab create(String url, boolean foreground) throws RemoteException {
        return null;
    }

    public ITab getTabForWebView(IWebView webView) throws RemoteException {
        return null;
    }
}
