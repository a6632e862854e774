package com.evvitia.roboform.jscore.models.dataBreach

import unnamed.rh6

/**
 * Every field is nullable and defaults to null, so UserDataBreachInfo() builds an empty record;
 * times are whole seconds in Int.
 */
data class UserDataBreachInfo(
    @field:rh6("m_type")
    var type: UserDataBreachType? = null,
    @field:rh6("m_source")
    var source: UserDataBreachSource? = null,
    @field:rh6("m_db_time_utc_secs")
    var dbTimeUtcSecs: Int? = null,
    @field:rh6("m_checked_time_utc_secs")
    var checkedTimeUtcSecs: Int? = null,
    @field:rh6("m_domain")
    var domain: String? = null,
    @field:rh6("m_email")
    var email: String? = null
)
