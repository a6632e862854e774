/*
 * Describes one breach record as Gson reads it from m_-prefixed JSON keys. Every field is nullable
 * and defaults to null, so any key missing from the JSON leaves that field unset.
 */
package com.evvitia.roboform.jscore.models.dataBreach

import com.google.gson.annotations.SerializedName

data class UserDataBreachInfo(
    @field:SerializedName("m_type")
    var type: UserDataBreachType? = null,
    @field:SerializedName("m_source")
    var source: UserDataBreachSource? = null,
    @field:SerializedName("m_db_time_utc_secs")
    var dbTimeUtcSecs: Int? = null,
    @field:SerializedName("m_checked_time_utc_secs")
    var checkedTimeUtcSecs: Int? = null,
    @field:SerializedName("m_domain")
    var domain: String? = null,
    @field:SerializedName("m_email")
    var email: String? = null
)
