/*
 * Reads a WebPageBrowserEntry back from its single URL string and makes typed arrays of it.
 */
package com.evvitia.roboform.web;

import android.os.Parcel;
import android.os.Parcelable;

public final class WebPageBrowserEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new HistoryEntry.WebPageBrowserEntry(parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new HistoryEntry.WebPageBrowserEntry[i];
    }
}
