package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.AlternateNames

@Keep
data class WebAuthnCredentialResponse(
    @AlternateNames("rawId")
    val rawId: String? = null,
    @AlternateNames("authenticatorAttachment")
    val authenticatorAttachment: String? = null,
    @AlternateNames("type")
    val type: String? = null,
    @AlternateNames("id")
    val id: String? = null,
    @AlternateNames("response")
    val response: CredentialResponse? = null,
    @AlternateNames("clientExtensionResults")
    val clientExtensionResults: Map<String, Any>? = null
)
