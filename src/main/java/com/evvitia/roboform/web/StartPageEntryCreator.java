/*
 * Reads a StartPageEntry back: the path string, then the saved fragment state, loaded with the
 * entry class's class loader. A null state that writeToParcel wrote comes back as null.
 */
package com.evvitia.roboform.web;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public final class StartPageEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new HistoryEntry.StartPageEntry(parcel.readString(), (Fragment.SavedState) parcel.readParcelable(HistoryEntry.StartPageEntry.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new HistoryEntry.StartPageEntry[i];
    }
}
