package com.evvitia.roboform.breachmonitoring.api.models

import unnamed.AlternateNames

/**
 * Both fields are required; data-class equality compares source and name together.
 */
data class BreachId(
    @AlternateNames("source")
    val source: String,
    @AlternateNames("name")
    val name: String
)
