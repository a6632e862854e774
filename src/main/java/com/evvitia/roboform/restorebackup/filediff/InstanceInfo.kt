/*
 * Pairs an instance name with its field diffs and parcels the name first, then the field list, so
 * a whole instance travels as one Parcelable.
 */
package com.evvitia.roboform.restorebackup.filediff

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class InstanceInfo(
        val name: String,
        val fields: List<FieldDiffInfo>
): FileDiffInfo() {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            ArrayList<FieldDiffInfo>().also {
                parcel.readList(it, FieldDiffInfo::class.java.classLoader)
            }
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeList(fields)
    }

    companion object {
        @JvmField val CREATOR = InstanceInfoCreator()
    }
}

class InstanceInfoCreator: Parcelable.Creator<InstanceInfo> {
    override fun newArray(size: Int): Array<InstanceInfo?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): InstanceInfo {
        return InstanceInfo(parcel)
    }
}
