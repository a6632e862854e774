// Stand-in for the Dolphin browser add-on SDK (a host browser API, not served by any registry): the add-on's
// icon on the host's add-on bar. Icon, visibility and click listener are kept.
package com.mimeren.browser.addons;

import android.graphics.Bitmap;
import android.os.RemoteException;

public class AddonBarAction {
    private Bitmap mIcon;
    private boolean mVisible;
    private OnClickListener mOnClickListener;

    AddonBarAction() {
    }

    public void setIcon(Bitmap icon) throws RemoteException {
        mIcon = icon;
    }

    public void show() throws RemoteException {
        mVisible = true;
    }

    public void setOnClickListener(OnClickListener listener) throws RemoteException {
        mOnClickListener = listener;
    }
}
