/*
 * A stored password record that Gson maps to JSON, grouping identifiers, encrypted payloads, salt
 * and key details with optional WebAuthn data.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.annotations.JsonAdapter

/**
 * Every field is nullable with a null default, so a missing JSON key leaves it null, and only type
 * goes through a custom adapter.
 */
@Keep
data class RfStoredPasswordData(
    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("type")
    @JsonAdapter(RfStoredPasswordDataTypeAdapter::class)
    val type: RfStoredPasswordDataType? = null,

    @SerializedName("keyHash")
    val keyHash: String? = null,

    @SerializedName("encrypted")
    val encrypted: String? = null,

    @SerializedName("encrypted2")
    val encrypted2: String? = null,

    @SerializedName("salt")
    val salt: String? = null,

    @SerializedName("keyId")
    val keyId: String? = null,

    @SerializedName("keyType")
    val keyType: String? = null,

    @SerializedName("created")
    val created: Long? = null,

    @SerializedName("webauthn")
    val webauthn: WebauthnData? = null
)
