/*
 * Pairs a source string with a name, both read from JSON by Gson.
 */
package com.evvitia.roboform.breachmonitoring.api.models

import com.google.gson.annotations.SerializedName

data class BreachId(
    @SerializedName("source")
    val source: String,
    @SerializedName("name")
    val name: String
)
