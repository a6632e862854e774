/*
 * Immutable holder of WebAuthn credential metadata; every field is nullable and defaults to null,
 * and @Keep protects the class from code shrinking.
 */
package com.evvitia.roboform

import androidx.annotation.Keep

@Keep
data class WebAuthnData(
    val createdTime: Long? = null,
    val lastUsedTime: Long? = null,
    val attFlags: Int? = null,
    val AAGUID: String? = null,
    val authenticatorName: String? = null,
    val transports: String? = null,
    val attachment: String? = null,
    val platform: String? = null
)
