/*
 * One registered authentication method; type is the only required field, while webauthn, email and
 * phone hold nullable type-specific details.
 */
package com.evvitia.roboform

import androidx.annotation.Keep

@Keep
data class AuthMethod(
    val id: String? = null,
    val type: String,
    val createdTime: Long? = null,
    val enabled: Boolean? = null,
    val cannotBeDeleted: Boolean? = null,
    val webauthn: WebAuthnData? = null,
    val email: EmailData? = null,
    val phone: PhoneData? = null,
)
