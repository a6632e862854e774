package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import unnamed.AlternateNames

@Keep
data class HttpResponseDto(
    @AlternateNames("ok")
    val ok: Boolean,

    @AlternateNames("status")
    val status: Int,

    @AlternateNames("statusText")
    val statusText: String,

    @AlternateNames("url")
    val url: String,

    @AlternateNames("headers")
    val headers: Map<String, String>,

    @AlternateNames("bodyAsValueType")
    val bodyAsValueType: String,

    @AlternateNames("bodyAsValue")
    val bodyAsValue: Any? = null,

    @AlternateNames("bodyAsText")
    val bodyAsText: String? = null
)
