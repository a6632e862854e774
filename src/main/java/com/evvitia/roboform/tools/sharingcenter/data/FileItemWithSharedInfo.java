/*
 * Carries a file item id together with its SharedInfoKeeper across a Parcel. writeToParcel writes
 * the id string and then the info as a Serializable, and the Parcel constructor reads them back in
 * that same order, so the two must change together. CREATOR is the factory that Android's
 * Parcelable protocol looks up to rebuild instances.
 */
package com.evvitia.roboform.tools.sharingcenter.data;

import unnamed.ThrowHelpers2;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.sharing.data.SharedInfoKeeper;

import java.io.Serializable;

import unnamed.FileItemWithSharedInfoCreator;

public final class FileItemWithSharedInfo implements Parcelable {

    public static final FileItemWithSharedInfoCreator CREATOR = new FileItemWithSharedInfoCreator();
    public final String fileItemId;

    public final SharedInfoKeeper sharedInfo;

    @Override
    public final String toString() {
        return "Shared info: file item " + this.fileItemId + " info " + this.sharedInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.fileItemId);
        parcel.writeSerializable(this.sharedInfo);
    }

    public FileItemWithSharedInfo(Parcel parcel) {
        String readParcelable = parcel.readString();
        // A null id stops construction: if throwIllegalArgument returns, the throw null that
        // follows still raises a NullPointerException.
        if (readParcelable == null) {
            ThrowHelpers2.throwIllegalArgument("FileItem should not be null");
            throw null;
        }
        String fileItem = readParcelable;
        Serializable readSerializable = parcel.readSerializable();
        SharedInfoKeeper missingInfo = null;
        // A null value, or one that is not a SharedInfoKeeper, yields a null sharedInfo instead of
        // failing.
        SharedInfoKeeper sharedInfo2 = readSerializable instanceof SharedInfoKeeper ? (SharedInfoKeeper) readSerializable : missingInfo;
        this.fileItemId = fileItem;
        this.sharedInfo = sharedInfo2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }
}
