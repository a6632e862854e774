/*
 * Holds one field's name, its current and backup values and a note flag, and flattens them into a
 * Parcel. writeToParcel writes the fields in order, and the Parcel constructor reads them back in
 * the same order.
 */
package com.evvitia.roboform.restorebackup.filediff

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FieldDiffInfo(
        val name: String,
        val currentValue: String,
        val backupValue: String,
        val isNote: Boolean
) : FileDiffInfo() {

    /**
     * Reads must keep exactly the order used in writeToParcel. A null string comes back as an
     * empty one, and any nonzero byte counts as a note.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readString() ?: "",
            parcel.readByte() != 0.toByte()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name);
        parcel.writeString(currentValue)
        parcel.writeString(backupValue)
        parcel.writeByte(if (isNote) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = FieldDiffInfoCreator()
    }
}

class FieldDiffInfoCreator() : Parcelable.Creator<FieldDiffInfo> {
    override fun newArray(size: Int): Array<FieldDiffInfo?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): FieldDiffInfo {
        return FieldDiffInfo(parcel)
    }
}
