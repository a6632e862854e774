/*
 * An HTTP request to perform, mapped to JSON by Gson; @Keep stops shrinking from removing or
 * renaming the class.
 */
package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

@Keep
data class HttpRequest(
    @SerializedName("url")
    val url: String,
    @SerializedName("method")
    val method: HttpMethod? = HttpMethod.GET, // GET
    @SerializedName("sendBody")
    val sendBody: JsonElement?,
    @SerializedName("sendBodyType")
    val sendBodyType: String?,
    @SerializedName("sendHeaders")
    val sendHeaders: Map<String, String>?, // {"header1":"value1",...} headers
    @SerializedName("sendCookies")
    val sendCookies: Boolean? = true, // true
    @SerializedName("receiveBodyType")
    val receiveBodyType: HttpResponseBodyType? = HttpResponseBodyType.text,
    @SerializedName("timeout")
    val timeout: Int?
) {
}
