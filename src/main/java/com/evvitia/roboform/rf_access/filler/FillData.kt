/*
 * Carries a display name, login, password and URL as an Android Parcelable, built from a
 * PasscardData through fromPasscard or rebuilt from a Parcel through CREATOR. The parcel
 * constructor reads fields in the same order writeToParcel writes them, so both must change
 * together.
 */
package com.evvitia.roboform.rf_access.filler

import android.os.Parcel
import android.os.Parcelable
import com.evvitia.roboform.rffs.PasscardData

class FillData() : Parcelable {

    var showingName = ""
    var login: String? = null
        private set
    var password: String? = ""
        private set
    var url = ""
        private set
    private var flag = false

    private fun setCredentials(pd: PasscardData) {
        val credentials = pd.credentials

        login = credentials.loginValue
        password = credentials.passwordValue
    }

    /**
     * A null string read for showingName or url falls back to empty, while login and password keep
     * a null.
     */
    constructor(parcel: Parcel) : this() {
        showingName = parcel.readString() ?: ""
        login = parcel.readString()
        password = parcel.readString()
        url = parcel.readString() ?: ""
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        flag = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(showingName)
        parcel.writeString(login)
        parcel.writeString(password)
        parcel.writeString(url)
        parcel.writeByte(if (flag) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FillData> {

        /**
         * Only the name and credentials are copied, so url stays empty and flag stays false.
         */
        fun fromPasscard(pd: PasscardData): FillData {
            val fd = FillData()
            fd.showingName = pd.ShowingName
            fd.setCredentials(pd)

            return fd
        }

        override fun createFromParcel(parcel: Parcel): FillData {
            return FillData(parcel)
        }

        override fun newArray(size: Int): Array<FillData?> {
            return arrayOfNulls(size)
        }
    }
}
