/*
 * Describes a named group that holds its instances and a custom flag, parcelled as the name, then
 * the nested InstanceInfo list, then one flag byte. Each instance is written and rebuilt through
 * its own CREATOR.
 */
package com.evvitia.roboform.restorebackup.filediff

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class GroupInfo(
        val name: String,
        val instances: List<InstanceInfo>,
        val custom: Boolean
): FileDiffInfo() {

    constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            ArrayList<InstanceInfo>().also {
                parcel.readList(it, InstanceInfo::class.java.classLoader)
            },
            parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(name)
        parcel.writeList(instances)
        parcel.writeByte(if (custom) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = GroupInfoCreator()
    }

}

class GroupInfoCreator: Parcelable.Creator<GroupInfo> {
    override fun newArray(size: Int): Array<GroupInfo?> {
        return arrayOfNulls(size)
    }

    override fun createFromParcel(parcel: Parcel): GroupInfo {
        return GroupInfo(parcel)
    }
}
