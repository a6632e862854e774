/*
 * Holds a handshake reply for Gson, using the same JSON keys as the request plus the
 * authorisation, change and lock flags.
 */
package com.evvitia.lib_util.wearcommon

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class HandshakeResponse(
    @Expose
    @SerializedName("id")
    val id: String,

    @Expose
    @SerializedName("token")
    val token: String,

    @Expose
    @SerializedName("deviceAuthorized")
    val deviceAuthorized: Boolean,

    @Expose
    @SerializedName("hasChanges")
    val hasChanges: Boolean,

    @Expose
    @SerializedName("isHostLocked")
    val isHostLocked: Boolean,

    @Expose
    @SerializedName("existStamp")
    val existStamp: Int,

    @Expose
    @SerializedName("timeStamp")
    val timeStamp: Long?,
) {
    /**
     * Fills each omitted argument with an empty or false default, then passes the arguments, a new
     * HandshakeResponseFactory instance and a trailing 0 to HandshakeResponseFactory.create, which
     * builds the result.
     */
    companion object {
        /** A response for [id] with a fresh token; with no arguments, the empty (unauthorised) one. */
        fun from(
            id: String = "",
            deviceAuthorized: Boolean = false,
            hasChanges: Boolean = false,
            isHostLocked: Boolean = false,
            existStamp: Int = 0,
        ): HandshakeResponse = unnamed.HandshakeResponseFactory.create(
            unnamed.HandshakeResponseFactory(), id, deviceAuthorized, hasChanges, isHostLocked, existStamp, 0
        )
    }
}
