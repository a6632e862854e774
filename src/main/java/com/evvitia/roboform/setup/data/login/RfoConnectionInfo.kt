package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.AlternateNames

/**
 * Unlike the other fields, clientInfo defaults to a new ClientInfo rather than null; it is null
 * only when null is passed explicitly.
 */
@Keep
data class RfoConnectionInfo(

    @AlternateNames("accountId")
    val accountId: String? = null,

    @AlternateNames("clientInfo")
    val clientInfo: ClientInfo? = ClientInfo(),

    @AlternateNames("deviceDescr")
    val deviceDescr: String? = null,

    @AlternateNames("deviceId")
    val deviceId: String? = null,

    @AlternateNames("loginToken")
    val loginToken: String? = null,

    @AlternateNames("password")
    val password: String? = null,

    @AlternateNames("serverUrl")
    val serverUrl: String? = null,

    @AlternateNames("useSessionCookies")
    val useSessionCookies: Boolean? = null,
)
