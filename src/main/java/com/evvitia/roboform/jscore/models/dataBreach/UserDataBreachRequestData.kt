package com.evvitia.roboform.jscore.models.dataBreach

import unnamed.rh6

/**
 * All fields are nullable but have no defaults, so callers must pass each one, null included.
 */
data class UserDataBreachRequestData(
    @field:rh6("userId")
    val userId: String?,
    @field:rh6("email")
    val email: String?,
    @field:rh6("password")
    val password: String?,
    @field:rh6("webSiteUrl")
    val webSiteUrl: List<String>?,
    @field:rh6("forceUpdate")
    val forceUpdate: Boolean?,
)
