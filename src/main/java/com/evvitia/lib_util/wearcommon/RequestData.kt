package com.evvitia.lib_util.wearcommon

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

/**
 * path and data default to empty strings; data stays mutable after construction.
 */
@Keep
data class RequestData(
    @mb2
    @rh6("handshakeData")
    val handshakeRequest: HandshakeRequest,

    @mb2
    @rh6("path")
    val path: String = "",

    @mb2
    @rh6("data")
    var data: String = "",
)
