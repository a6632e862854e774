package com.evvitia.roboform.jscore.models.dataBreach

import unnamed.rh6

/**
 * Only inProcess is non-null; the counts and times may be null.
 */
data class UserDataBreachesStatus(
    @field:rh6("dbTimeUtcSecs")
    val dbTimeUtcSecs: Int?,
    @field:rh6("lastUpdatedTimeUtcSecs")
    val lastUpdatedTimeUtcSecs: Int?,
    @field:rh6("userDataBreachesCount")
    val userDataBreachesCount: Int?,
    @field:rh6("inProcess")
    val inProcess: Boolean
)
