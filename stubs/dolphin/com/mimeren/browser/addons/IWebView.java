// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): a web view of
// the host browser. The host is not here, so no web view is ever handed out.
package com.mimeren.browser.addons;

import android.os.RemoteException;

public interface IWebView {
    int getId() throws RemoteException;

    String getUrl() throws RemoteException;

    String getOriginalUrl() throws RemoteException;

    String getTitle() throws RemoteException;

    void loadUrl(String url) throws RemoteException;

    void addJavascriptInterface(IJavascriptInterface javascriptInterface, String name)
            throws RemoteException;
}
