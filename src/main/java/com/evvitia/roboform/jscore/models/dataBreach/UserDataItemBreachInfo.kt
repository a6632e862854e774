package com.evvitia.roboform.jscore.models.dataBreach

import unnamed.rh6

/**
 * Both fields are required and non-null, though info may be an empty list.
 */
data class UserDataItemBreachInfo(
    @field:rh6("m_path")
    val path: String,
    @field:rh6("m_info")
    val info: List<UserDataBreachInfo>
)
