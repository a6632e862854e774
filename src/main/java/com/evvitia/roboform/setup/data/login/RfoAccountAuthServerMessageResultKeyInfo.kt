package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.AlternateNames

/**
 * Kept from shrinking and renaming; every field is nullable, so any may be absent.
 */
@Keep
data class RfoAccountAuthServerMessageResultKeyInfo(
    @AlternateNames("type")
    val type: String? = null,

    @AlternateNames("id")
    val id: String? = null,

    @AlternateNames("key")
    val key: String? = null,

    @AlternateNames("hash")
    val hash: String? = null,

    @AlternateNames("webauthn")
    val webauthn: WebAuth? = null
)
