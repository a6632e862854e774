/*
 * Gson model of a WebAuthn assertion response, whose client data JSON is parsed into a
 * WebAuthnGetRequest by its own adapter.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a key missing from the JSON leaves that property null.
 */
@Keep
data class CredentialResponse(
        @SerializedName("clientDataJSON")
        @JsonAdapter(WebAuthnGetRequestAdapter::class)
        val clientData: WebAuthnGetRequest? = null,
        @SerializedName("authenticatorData")
        val authenticatorData: String? = null,
        @SerializedName("signature")
        val signature: String? = null,
        @SerializedName("userHandle")
        val userHandle: String? = null
)
