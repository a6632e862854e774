/*
 * Carries a get request's type, challenge, origin and Android package name as nullable strings
 * under matching JSON keys.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Null defaults allow building an instance with only some fields set.
 */
@Keep
data class WebAuthnGetRequest(
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("challenge")
    val challenge: String? = null,
    @SerializedName("origin")
    val origin: String? = null,
    @SerializedName("androidPackageName")
    val androidPackageName: String? = null
)
