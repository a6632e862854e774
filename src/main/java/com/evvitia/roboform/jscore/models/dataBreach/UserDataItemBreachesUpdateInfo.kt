package com.evvitia.roboform.jscore.models.dataBreach

import unnamed.rh6

/**
 * Both fields are required and non-null; breaches may still be an empty list.
 */
data class UserDataItemBreachesUpdateInfo(
    @field:rh6("m_updated")
    val updated: Boolean,
    @field:rh6("m_breaches")
    val breaches: List<UserDataBreachInfo>
)
