package com.evvitia.roboform.breachmonitoring.api.models

import unnamed.AlternateNames

/**
 * breachDate stays a raw string, so any parsing or date comparison happens outside this model.
 */
data class GetBreachResponse(
    @AlternateNames("breachId")
    val breachId: BreachId,
    @AlternateNames("title")
    val title: String,
    @AlternateNames("domain")
    val domain: String,
    @AlternateNames("breachDate")
    val breachDate: String,
    @AlternateNames("description")
    val description: String,
    @AlternateNames("categorizedLeaks")
    val categorizedLeaks: List<CategorizedLeak>
)
