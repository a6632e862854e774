/*
 * Pairs a non-null updated flag with a list of breach records, both mapped by Gson from
 * m_-prefixed keys.
 */
package com.evvitia.roboform.jscore.models.dataBreach

import com.google.gson.annotations.SerializedName

data class UserDataItemBreachesUpdateInfo(
    @field:SerializedName("m_updated")
    val updated: Boolean,
    @field:SerializedName("m_breaches")
    val breaches: List<UserDataBreachInfo>
)
