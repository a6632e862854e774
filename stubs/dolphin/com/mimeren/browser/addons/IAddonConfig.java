// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): the
// binder interface the host browser calls on an add-on's service.
package com.mimeren.browser.addons;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAddonConfig extends IInterface {
    int getPid() throws RemoteException;

    void onBrowserConnected(int apiVersion) throws RemoteException;

    void onBrowserDisconnected() throws RemoteException;

    IAddonBarExtention getAddonBarExtention() throws RemoteException;

    IBrowserExtension getBrowserExtension() throws RemoteException;

    IDownloadExtension getDownloadExtension() throws RemoteException;

    ITitleBarExtension getTitleBarExtension() throws RemoteException;

    IWebViewExtension getWebViewExtension() throws RemoteException;

    IWebViewPageExtension getWebViewPageExtension() throws RemoteException;

    void setBrowserUtil(BrowserUtil browserUtil) throws RemoteException;

    void setTabManager(TabManager tabManager) throws RemoteException;

    void setUIUtil(UIUtil uiUtil) throws RemoteException;

    /** Local implementation side: the service hands this binder to the host. */
    abstract class Stub extends Binder implements IAddonConfig {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
