package com.evvitia.roboform.breachmonitoring.api.models

import unnamed.AlternateNames

/**
 * Each item carries its own isResolved flag inside its options.
 */
data class GetBreachListResponse(
    @AlternateNames("breachIds")
    val breachIds: List<BreachListItem>
)
