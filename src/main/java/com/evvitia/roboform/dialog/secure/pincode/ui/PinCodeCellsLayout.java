/*
 * Holds the PIN cells in a LinearLayout and keeps a PinCodeViewUpdater registered on its current
 * adapter so that adapter changes reach this view. setAdapter removes the previous updater from
 * the old adapter before swapping in the new one, so replacing the adapter leaves no stale
 * observer on it. Each constructor starts with an empty cells list.
 */
package com.evvitia.roboform.dialog.secure.pincode.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evvitia.roboform.dialog.secure.pincode.adapter.PinCodeCellsAdapter;

import java.util.ArrayList;

import unnamed.PinCodeViewUpdater;

public final class PinCodeCellsLayout extends LinearLayout {
    public ArrayList cells;
    public PinCodeCellsAdapter adapter;
    public PinCodeViewUpdater adapterObserver;

    public PinCodeCellsLayout(Context context) {
        super(context);
        cells = new ArrayList();
    }

    public final PinCodeCellsAdapter getAdapter() {
        return adapter;
    }

    /**
     * Passing null detaches the old adapter. A fresh updater is still created and stored, but it
     * is registered on nothing.
     */
    public final void setAdapter(PinCodeCellsAdapter pinCodeCellsAdapter) {
        PinCodeViewUpdater pinCodeViewUpdater = adapterObserver;
        if (pinCodeViewUpdater != null) {
            PinCodeCellsAdapter pinCodeCellsAdapter2 = adapter;
            if (pinCodeCellsAdapter2 != null) {
                // The old updater is removed while holding the lock on the adapter's observers
                // list.
                synchronized (pinCodeCellsAdapter2.observers) {
                    pinCodeCellsAdapter2.observers.remove(pinCodeViewUpdater);
                }
            }
        }
        adapter = pinCodeCellsAdapter;
        // A new updater is built on every call rather than reused, and it is stored even when
        // there is no adapter to register it with.
        PinCodeViewUpdater pinCodeViewUpdater2 = new PinCodeViewUpdater(0, this);
        if (pinCodeCellsAdapter != null) {
            pinCodeCellsAdapter.registerObserver(pinCodeViewUpdater2);
        }
        adapterObserver = pinCodeViewUpdater2;
    }

    public PinCodeCellsLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        cells = new ArrayList();
    }

    public PinCodeCellsLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        cells = new ArrayList();
    }
}
