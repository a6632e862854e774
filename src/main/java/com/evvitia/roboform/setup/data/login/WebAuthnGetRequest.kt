package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.AlternateNames

/**
 * Kept from shrinking; every field defaults to null, so check before use.
 */
@Keep
data class WebAuthnGetRequest(
    @AlternateNames("type")
    val type: String? = null,
    @AlternateNames("challenge")
    val challenge: String? = null,
    @AlternateNames("origin")
    val origin: String? = null,
    @AlternateNames("androidPackageName")
    val androidPackageName: String? = null
)
