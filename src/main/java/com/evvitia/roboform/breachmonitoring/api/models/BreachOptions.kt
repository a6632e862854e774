package com.evvitia.roboform.breachmonitoring.api.models

import unnamed.AlternateNames

/**
 * Unlike BreachEmail's optional fields, isResolved is non-nullable and has no default.
 */
data class BreachOptions(
    @AlternateNames("isResolved")
    val isResolved: Boolean
)
