package com.evvitia.roboform.jscore.models

import androidx.annotation.Keep
import unnamed.AlternateNames
import com.google.gson.JsonElement

@Keep
data class HttpRequest(
    @AlternateNames("url")
    val url: String,
    @AlternateNames("method")
    val method: HttpMethod? = HttpMethod.GET, // GET
    @AlternateNames("sendBody")
    val sendBody: JsonElement?,
    @AlternateNames("sendBodyType")
    val sendBodyType: String?,
    @AlternateNames("sendHeaders")
    val sendHeaders: Map<String, String>?, // {"header1":"value1",...} headers
    @AlternateNames("sendCookies")
    val sendCookies: Boolean? = true, // true
    @AlternateNames("receiveBodyType")
    val receiveBodyType: HttpResponseBodyType? = HttpResponseBodyType.text,
    @AlternateNames("timeout")
    val timeout: Int?
) {
}
