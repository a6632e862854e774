/*
 * Top-level JSON body holding the breachIds array of list items.
 */
package com.evvitia.roboform.breachmonitoring.api.models

import com.google.gson.annotations.SerializedName

data class GetBreachListResponse(
    @SerializedName("breachIds")
    val breachIds: List<BreachListItem>
)
