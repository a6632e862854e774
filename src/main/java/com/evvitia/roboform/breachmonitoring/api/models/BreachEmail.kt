package com.evvitia.roboform.breachmonitoring.api.models

import unnamed.AlternateNames

data class BreachEmail(
    @AlternateNames("status")
    val status: String,
    @AlternateNames("email")
    val email: String,
    @AlternateNames("verifiedTime")
    val verifiedTime: Int? = null,
    @AlternateNames("addedTime")
    val addedTime: Int? = null,
    @AlternateNames("expirationTime")
    val expirationTime: Int? = null,
    @AlternateNames("verified")
    val verified: Boolean? = null
) {
    /**
     * Any non-null verified value counts, including false; only a missing value marks a non-system
     * email.
     */
    fun isSystemEmail() = verified != null
    /**
     * Exact, case-sensitive match against the literal "verified"; independent of the verified
     * flag.
     */
    fun statusVerified() = status == "verified"
}
