// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): a tab of the
// host browser. The host is not here, so no tab is ever handed out.
package com.mimeren.browser.addons;

import android.os.RemoteException;

public interface ITab {
    int getId() throws RemoteException;

    IWebView getWebView() throws RemoteException;
}
