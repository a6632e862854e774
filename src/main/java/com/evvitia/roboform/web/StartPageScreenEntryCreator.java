/*
 * Reads a StartPageScreenEntry in write order: path, page name, saved state. The page is turned
 * back into its constant with valueOf, which throws IllegalArgumentException for a name that is
 * not a current constant.
 */
package com.evvitia.roboform.web;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.evvitia.roboform.filenavigator.NavigatorPageInfo;

public final class StartPageScreenEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new HistoryEntry.StartPageScreenEntry(parcel.readString(), NavigatorPageInfo.valueOf(parcel.readString()), (Fragment.SavedState) parcel.readParcelable(HistoryEntry.StartPageScreenEntry.class.getClassLoader()));
    }

    @Override
    public final Object[] newArray(int i) {
        return new HistoryEntry.StartPageScreenEntry[i];
    }
}
