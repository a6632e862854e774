/*
 * Immutable value that carries a folder and a pinned flag across Android parcels, with equality
 * over both fields. writeToParcel writes the folder string first and then the flag as one byte (1
 * for true, 0 for false). The static CREATOR is what Android uses to rebuild the object, so it has
 * to read the fields back in that same order.
 */
package com.evvitia.roboform.filefragments.safenote.creator;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SafenoteDataCreator;

public final class CreateSafenoteData implements Parcelable {
    public static final SafenoteDataCreator CREATOR = new SafenoteDataCreator();
    public final String folder;
    public final boolean pinned;

    public CreateSafenoteData(String folder, boolean pinned) {
        this.folder = folder;
        this.pinned = pinned;
    }

    @Override
    public final boolean equals(final Object obj) {
        if (this != obj) {
            return (!(obj instanceof CreateSafenoteData) || !this.folder.equals(((CreateSafenoteData) obj).folder) || this.pinned != ((CreateSafenoteData) obj).pinned) ? false : true;
        }
        return true;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final int hashCode() {
        // Folder hash times 31 plus the Boolean hash (1231 for true, 1237 for false), so values
        // that are equal hash alike.
        return Boolean.hashCode(this.pinned) + (this.folder.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "CreateSafenoteData(folder=" + this.folder + ", pinned=" + this.pinned + ")";
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        parcel.getClass();
        parcel.writeString(this.folder);
        parcel.writeByte(this.pinned ? (byte) 1 : (byte) 0);
    }
}
