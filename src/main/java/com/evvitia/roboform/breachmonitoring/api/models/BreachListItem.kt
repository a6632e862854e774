package com.evvitia.roboform.breachmonitoring.api.models

import unnamed.AlternateNames

/**
 * Only a breach key plus options; titles and details come from GetBreachResponse.
 */
data class BreachListItem(
    @AlternateNames("breachId")
    val breachId: BreachId,
    @AlternateNames("options")
    val options: BreachOptions
)
