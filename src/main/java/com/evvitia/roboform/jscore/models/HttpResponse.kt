/*
 * The outcome of an HTTP request, mapped to JSON by Gson: success flag, optional status, URL,
 * headers, and the body as both a typed value and text.
 */
package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HttpResponse(
    @SerializedName("ok")
    val ok: Boolean,
    @SerializedName("status")
    val status: Int?,
    @SerializedName("url")
    val url: String,
    @SerializedName("headers")
    val headers: Map<String, String>, // {"header1":"value1",...}
    @SerializedName("bodyAsValueType")
    val bodyAsValueType: HttpResponseBodyType,
    @SerializedName("bodyAsValue")
    val bodyAsValue: Any?,
    @SerializedName("bodyAsText")
    val bodyAsText: String?
) {
}
