/*
 * Holds a handshake request for Gson, which writes each property under the JSON key in its
 * SerializedName; @Keep preserves these names for reflection, and timeStamp may be null.
 */
package com.evvitia.lib_util.wearcommon

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class HandshakeRequest(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("token")
    val token: String,

    @Expose
    @SerializedName("existStamp")
    val existStamp: Int,

    @Expose
    @SerializedName("timeStamp")
    val timeStamp: Long?,
) {
    companion object
}
