/*
 * Rebuilds a FileEntry from a parcel by reading a FileItem through FileItem's own creator, which
 * mirrors FileEntry.writeToParcel, and makes typed FileEntry arrays.
 */
package com.evvitia.roboform.web;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.filesystem.fileitem.FileItem;

public final class FileEntryCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new HistoryEntry.FileEntry(FileItem.CREATOR.createFromParcel(parcel));
    }

    @Override
    public final Object[] newArray(int i) {
        return new HistoryEntry.FileEntry[i];
    }
}
