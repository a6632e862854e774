/*
 * Pairs a handshake request with a path and a string payload; the handshake is serialized under
 * "handshakeData" rather than its property name, and data stays mutable.
 */
package com.evvitia.lib_util.wearcommon

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class RequestData(
    @Expose
    @SerializedName("handshakeData")
    val handshakeRequest: HandshakeRequest,

    @Expose
    @SerializedName("path")
    val path: String = "",

    @Expose
    @SerializedName("data")
    var data: String = "",
)
