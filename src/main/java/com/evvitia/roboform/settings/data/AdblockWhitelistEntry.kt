/*
 * Holds one whitelisted domain with a string id, a random UUID unless one is given. Both fields go
 * into a Parcel as strings, so the entry can be passed between Android components.
 */
package com.evvitia.roboform.settings.data

import android.os.Parcel
import android.os.Parcelable
import java.util.UUID

data class AdblockWhitelistEntry(
    val id: String = UUID.randomUUID().toString(),
    val domain: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(domain)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AdblockWhitelistEntry> = object : Parcelable.Creator<AdblockWhitelistEntry> {
            override fun createFromParcel(parcel: Parcel): AdblockWhitelistEntry =
                AdblockWhitelistEntry(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<AdblockWhitelistEntry?> = arrayOfNulls(size)
        }
    }
}
