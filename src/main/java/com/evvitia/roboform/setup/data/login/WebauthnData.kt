/*
 * Mirrors the WebAuth keys plus attachment, all four being nullable strings defaulting to null.
 */
package com.evvitia.roboform.setup.data.login

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep preserves member names so Gson serialization still matches the annotated keys.
 */
@Keep
data class WebauthnData(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("transports")
    val transports: String? = null,
    @SerializedName("attachment")
    val attachment: String? = null,
    @SerializedName("platform")
    val platform: String? = null,
)
