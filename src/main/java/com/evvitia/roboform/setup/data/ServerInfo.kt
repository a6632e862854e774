/*
 * Parcelable pair of a server region and address. The parcel constructor reads the two strings in
 * the order writeToParcel writes them, region first and then address. If either string is null, it
 * throws IllegalArgumentException with a message naming the field.
 */
package com.evvitia.roboform.setup.data

import android.os.Parcel
import android.os.Parcelable

data class ServerInfo(val region: String, val address: String) : Parcelable {
    constructor(parcel: Parcel) : this(
        requireNotNull(parcel.readString()) {
            "region can't be null"
        },
        requireNotNull(parcel.readString()) {
            "address can't be null"
        }
    )

    /**
     * Copy constructor that builds a new instance from another instance's region and address.
     */
    constructor(serverInfo: ServerInfo) : this(serverInfo.region, serverInfo.address)

    /** The region, as the server choice lists it. */
    fun title(): String = region

    /** The server's address, shown after the region. */
    fun subtitle(): String = address

    /**
     * Returns 0 because the parcel carries only two strings and no special contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(region)
        parcel.writeString(address)
    }

    companion object CREATOR : Parcelable.Creator<ServerInfo> {
        override fun createFromParcel(parcel: Parcel): ServerInfo {
            return ServerInfo(parcel)
        }

        /**
         * Returns an array of the given size with every slot null, for Parcelable.Creator to fill.
         */
        override fun newArray(size: Int): Array<ServerInfo?> {
            return arrayOfNulls(size)
        }
    }
}
