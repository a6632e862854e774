/*
 * Full detail for one breach, with the identifier, title, domain, date and description kept as raw
 * strings, plus its leaks grouped by category.
 */
package com.evvitia.roboform.breachmonitoring.api.models

import com.google.gson.annotations.SerializedName

data class GetBreachResponse(
    @SerializedName("breachId")
    val breachId: BreachId,
    @SerializedName("title")
    val title: String,
    @SerializedName("domain")
    val domain: String,
    @SerializedName("breachDate")
    val breachDate: String,
    @SerializedName("description")
    val description: String,
    @SerializedName("categorizedLeaks")
    val categorizedLeaks: List<CategorizedLeak>
)
