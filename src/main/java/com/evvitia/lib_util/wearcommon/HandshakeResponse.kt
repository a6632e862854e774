package com.evvitia.lib_util.wearcommon

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

/**
 * Carries HandshakeRequest's id, token, existStamp and timeStamp, plus three flags; only timeStamp
 * may be null.
 */
@Keep
data class HandshakeResponse(
    @mb2
    @rh6("id")
    val id: String,

    @mb2
    @rh6("token")
    val token: String,

    @mb2
    @rh6("deviceAuthorized")
    val deviceAuthorized: Boolean,

    @mb2
    @rh6("hasChanges")
    val hasChanges: Boolean,

    @mb2
    @rh6("isHostLocked")
    val isHostLocked: Boolean,

    @mb2
    @rh6("existStamp")
    val existStamp: Int,

    @mb2
    @rh6("timeStamp")
    val timeStamp: Long?,
) {
    companion object
}
