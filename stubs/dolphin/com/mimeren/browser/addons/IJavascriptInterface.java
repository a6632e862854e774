// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): an object an
// add-on exposes to a page's JavaScript; the page calls invoke(method, argument).
package com.mimeren.browser.addons;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IJavascriptInterface extends IInterface {
    String invoke(String method, String argument) throws RemoteException;

    abstract class Stub extends Binder implements IJavascriptInterface {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
