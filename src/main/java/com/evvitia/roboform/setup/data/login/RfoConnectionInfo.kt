/*
 * Connection settings that Gson maps to JSON, covering account, device, credential and server
 * details and whether session cookies are used.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * clientInfo is the only field with a non-null default, a fresh ClientInfo, while every other
 * field starts null.
 */
@Keep
data class RfoConnectionInfo(

    @SerializedName("accountId")
    val accountId: String? = null,

    @SerializedName("clientInfo")
    val clientInfo: ClientInfo? = ClientInfo(),

    @SerializedName("deviceDescr")
    val deviceDescr: String? = null,

    @SerializedName("deviceId")
    val deviceId: String? = null,

    @SerializedName("loginToken")
    val loginToken: String? = null,

    @SerializedName("password")
    val password: String? = null,

    @SerializedName("serverUrl")
    val serverUrl: String? = null,

    @SerializedName("useSessionCookies")
    val useSessionCookies: Boolean? = null,
)
