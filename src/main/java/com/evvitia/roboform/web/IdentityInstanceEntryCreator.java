/*
 * Rebuilds an IdentityInstanceEntry from three parcel strings. Java evaluates the arguments left
 * to right, so they are read as group, instance, path, the order writeToParcel writes them.
 */
package com.evvitia.roboform.web;

import android.os.Parcel;
import android.os.Parcelable;

public final class IdentityInstanceEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new HistoryEntry.IdentityInstanceEntry(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final Object[] newArray(int i) {
        return new HistoryEntry.IdentityInstanceEntry[i];
    }
}
