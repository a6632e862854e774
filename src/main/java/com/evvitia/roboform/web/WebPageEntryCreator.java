/*
 * Reads a WebPageEntry back as a URL string followed by its saved fragment state, the order
 * WebPageEntry.writeToParcel uses; the state may be null.
 */
package com.evvitia.roboform.web;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public final class WebPageEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new HistoryEntry.WebPageEntry(parcel.readString(), (Fragment.SavedState) parcel.readParcelable(HistoryEntry.WebPageEntry.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new HistoryEntry.WebPageEntry[i];
    }
}
