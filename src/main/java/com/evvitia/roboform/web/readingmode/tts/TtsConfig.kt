/*
 * Holds the speech pitch and rate, both defaulting to 1.0, and lets them travel in a Parcel as two
 * floats.
 */
package com.evvitia.roboform.web.readingmode.tts

import android.os.Parcel
import android.os.Parcelable

data class TtsConfig(
    val pitch: Float = 1.0f,
    val rate: Float = 1.0f,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TtsConfig> {
            override fun createFromParcel(parcel: Parcel): TtsConfig {
                // Reads must follow the write order in writeToParcel, pitch first and then rate,
                // or the two values come back swapped.
                return TtsConfig(parcel.readFloat(), parcel.readFloat())
            }

            override fun newArray(size: Int): Array<TtsConfig?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(pitch)
        parcel.writeFloat(rate)
    }

    override fun describeContents(): Int = 0
}
