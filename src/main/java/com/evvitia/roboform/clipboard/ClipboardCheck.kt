/*
 * Records a package name and check timestamp, and keeps the clip description as Parcel bytes so
 * the description travels in the serialized fields. The description getter decodes clipBytes
 * through a lazily obtained Parcel and caches the result. The setter writes through that same
 * Parcel and refreshes clipBytes. Equality and hashing compare the array's contents.
 */
package com.evvitia.roboform.clipboard

import android.content.ClipDescription
import android.os.Parcel
import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ClipboardCheck(
        @field:Expose
        @field:SerializedName("pkg")
        var pkg: String,
        @field:Expose
        @field:SerializedName("checkTimestamp")
        var checkTimestamp: Long,
        @field:Expose
        @field:SerializedName("clipBytes")
        var clipBytes: ByteArray? = null
) {

    companion object

    @Transient
    private var parcelField: Parcel? = null

    // Obtained on first use, so instances built without running the constructor still get one.
    private val parcel: Parcel
        get() = parcelField ?: Parcel.obtain().also { parcelField = it }

    // Decoded lazily from clipBytes; setting it re-encodes clipBytes.
    var clipDescription: ClipDescription? = null
        get() {
            val description = field
            if (description != null) return description
            val bytes = clipBytes
            if (bytes != null) {
                parcel.unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the position at the end of the data, so without this rewind
                // createFromParcel would read nothing.
                parcel.setDataPosition(0)
                field = ClipDescription.CREATOR.createFromParcel(parcel)
            }
            return field
        }
        set(value) {
            field = value
            value?.writeToParcel(parcel, 0)
            clipBytes = parcel.marshall()
        }

    /**
     * clipDescription is not compared, so two checks with equal bytes are equal even if only one
     * has decoded its description.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ClipboardCheck
        if (pkg != other.pkg) return false
        if (checkTimestamp != other.checkTimestamp) return false
        val bytes = clipBytes
        val otherBytes = other.clipBytes
        if (bytes != null) {
            if (otherBytes == null) return false
            if (!bytes.contentEquals(otherBytes)) return false
        } else if (otherBytes != null) return false
        return true
    }

    override fun hashCode(): Int {
        var result = pkg.hashCode()
        result = 31 * result + checkTimestamp.hashCode()
        // contentHashCode matches the contentEquals used in equals, and a null array hashes to 0.
        result = 31 * result + (clipBytes?.contentHashCode() ?: 0)
        return result
    }
}
