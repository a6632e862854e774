/*
 * A Gson-mapped key record holding type, id, key and hash strings plus optional WebAuthn data.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RfoAccountAuthServerMessageResultKeyInfo(
    @SerializedName("type")
    val type: String? = null,

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("key")
    val key: String? = null,

    @SerializedName("hash")
    val hash: String? = null,

    @SerializedName("webauthn")
    val webauthn: WebAuth? = null
)
