/*
 * A JSON-mapped DNS provider. Every field has a default, so Gson keeps defaults for missing keys.
 */
package com.evvitia.roboform.web.data

import com.google.gson.annotations.SerializedName

data class DnsProvider(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("description")
    val description: String = "",
    @SerializedName("dns")
    val dns: List<String> = emptyList()
)
