package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import unnamed.AlternateNames
import unnamed.UseAdapter

/**
 * Kept from shrinking and renaming. Every field defaults to null, so a no-argument constructor
 * exists and callers must handle any field being absent, including the key material.
 */
@Keep
data class RfStoredPasswordData(
    @AlternateNames("id")
    val id: Long? = null,

    @AlternateNames("type")
    @UseAdapter(RfStoredPasswordDataTypeAdapter::class)
    val type: RfStoredPasswordDataType? = null,

    @AlternateNames("keyHash")
    val keyHash: String? = null,

    @AlternateNames("encrypted")
    val encrypted: String? = null,

    @AlternateNames("encrypted2")
    val encrypted2: String? = null,

    @AlternateNames("salt")
    val salt: String? = null,

    @AlternateNames("keyId")
    val keyId: String? = null,

    @AlternateNames("keyType")
    val keyType: String? = null,

    @AlternateNames("created")
    val created: Long? = null,

    @AlternateNames("webauthn")
    val webauthn: WebauthnData? = null
)
