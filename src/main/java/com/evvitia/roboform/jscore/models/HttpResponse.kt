package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import unnamed.AlternateNames

@Keep
data class HttpResponse(
    @AlternateNames("ok")
    val ok: Boolean,
    @AlternateNames("status")
    val status: Int?,
    @AlternateNames("url")
    val url: String,
    @AlternateNames("headers")
    val headers: Map<String, String>, // {"header1":"value1",...}
    @AlternateNames("bodyAsValueType")
    val bodyAsValueType: HttpResponseBodyType,
    @AlternateNames("bodyAsValue")
    val bodyAsValue: Any?,
    @AlternateNames("bodyAsText")
    val bodyAsText: String?
) {
}
