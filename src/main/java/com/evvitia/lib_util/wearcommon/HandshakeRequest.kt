package com.evvitia.lib_util.wearcommon

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

/**
 * timeStamp is nullable; every other field must be supplied on construction.
 */
@Keep
data class HandshakeRequest(
    @mb2
    @rh6("id")
    val id: String,

    @mb2
    @rh6("token")
    val token: String,

    @mb2
    @rh6("existStamp")
    val existStamp: Int,

    @mb2
    @rh6("timeStamp")
    val timeStamp: Long?,
) {
    companion object
}
