/*
 * Top-level JSON body whose emails array is parsed into BreachEmail entries.
 */
package com.evvitia.roboform.breachmonitoring.api.models

import com.google.gson.annotations.SerializedName

data class GetEmailsResponse(
    @SerializedName("emails")
    val emails: List<BreachEmail>
)
