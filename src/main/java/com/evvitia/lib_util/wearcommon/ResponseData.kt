/*
 * Mirrors RequestData's JSON keys for the reply; the handshake response goes under
 * "handshakeData", and both path and data can be reassigned.
 */
package com.evvitia.lib_util.wearcommon

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class ResponseData(
    @Expose
    @SerializedName("handshakeData")
    val handshakeResponse: HandshakeResponse,

    @Expose
    @SerializedName("path")
    var path: String = "",

    @Expose
    @SerializedName("data")
    var data: String = "",
)
