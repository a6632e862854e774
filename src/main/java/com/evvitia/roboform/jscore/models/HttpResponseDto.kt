/*
 * Holds an HTTP response read through Gson names: status, URL, headers, and a body given either as
 * a value tagged by bodyAsValueType or as text, both defaulting to null.
 */
package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HttpResponseDto(
    @SerializedName("ok")
    val ok: Boolean,

    @SerializedName("status")
    val status: Int,

    @SerializedName("statusText")
    val statusText: String,

    @SerializedName("url")
    val url: String,

    @SerializedName("headers")
    val headers: Map<String, String>,

    @SerializedName("bodyAsValueType")
    val bodyAsValueType: String,

    @SerializedName("bodyAsValue")
    val bodyAsValue: Any? = null,

    @SerializedName("bodyAsText")
    val bodyAsText: String? = null
)
