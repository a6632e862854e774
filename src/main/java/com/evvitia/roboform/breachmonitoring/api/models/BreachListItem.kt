/*
 * Couples a breach's identifier with its options, each parsed from a nested JSON object.
 */
package com.evvitia.roboform.breachmonitoring.api.models

import com.google.gson.annotations.SerializedName

data class BreachListItem(
    @SerializedName("breachId")
    val breachId: BreachId,
    @SerializedName("options")
    val options: BreachOptions
)
