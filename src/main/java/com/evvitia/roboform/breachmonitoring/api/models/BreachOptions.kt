/*
 * Wraps the single isResolved flag parsed from a breach's options object.
 */
package com.evvitia.roboform.breachmonitoring.api.models

import com.google.gson.annotations.SerializedName

data class BreachOptions(
    @SerializedName("isResolved")
    val isResolved: Boolean
)
