// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): the add-on's
// icon on the host's title bar. Icon, visibility and listeners are kept; with no host no URL
// change arrives.
package com.mimeren.browser.addons;

import android.graphics.Bitmap;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TitleBarAction {
    public interface Listener {
        void onUrlChanged(String url);
    }

    private final List<Listener> mListeners = new CopyOnWriteArrayList<>();
    private Bitmap mIcon;
    private boolean mVisible;
    private OnClickListener mOnClickListener;

    TitleBarAction() {
    }

    public void setIcon(Bitmap icon) throws RemoteException {
        mIcon = icon;
    }

    public void show() throws RemoteException {
        mVisible = true;
    }

    public void hide() throws RemoteException {
        mVisible = false;
    }

    public void setOnClickListener(OnClickListener listener) throws RemoteException {
        mOnClickListener = listener;
    }

    public void addListener(Listener listener) throws RemoteException {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }
}
