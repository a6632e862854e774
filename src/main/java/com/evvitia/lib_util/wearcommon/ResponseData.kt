package com.evvitia.lib_util.wearcommon

import androidx.annotation.Keep
import unnamed.mb2
import unnamed.rh6

/**
 * Unlike RequestData, path is also mutable; both default to empty strings.
 */
@Keep
data class ResponseData(
    @mb2
    @rh6("handshakeData")
    val handshakeResponse: HandshakeResponse,

    @mb2
    @rh6("path")
    var path: String = "",

    @mb2
    @rh6("data")
    var data: String = "",
)
