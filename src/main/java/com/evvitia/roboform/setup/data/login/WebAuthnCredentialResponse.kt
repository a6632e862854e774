/*
 * Maps a credential JSON object, nesting response as a CredentialResponse and
 * clientExtensionResults as a free-form map.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field defaults to null, so a missing key leaves null instead of failing.
 */
@Keep
data class WebAuthnCredentialResponse(
    @SerializedName("rawId")
    val rawId: String? = null,
    @SerializedName("authenticatorAttachment")
    val authenticatorAttachment: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("response")
    val response: CredentialResponse? = null,
    @SerializedName("clientExtensionResults")
    val clientExtensionResults: Map<String, Any>? = null
)
