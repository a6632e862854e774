// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): the host
// browser's window. Listeners and the last dialog asked for are kept; with no host nothing shows.
package com.mimeren.browser.addons;

import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Window {
    public interface Listener {
        void onPause();

        void onResume();
    }

    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private Parcelable mDialog;

    Window() {
    }

    public void addListener(Listener listener) throws RemoteException {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    // Takes the add-on's AlertDialogBuilder (a Parcelable, as it crosses to the host).
    public void showDialog(Parcelable builder) throws RemoteException {
        mDialog = builder;
    }
}
