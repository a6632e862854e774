/*
 * Pairs an item path with the breach records found for it; neither field is nullable.
 */
package com.evvitia.roboform.jscore.models.dataBreach

import com.google.gson.annotations.SerializedName

data class UserDataItemBreachInfo(
    @field:SerializedName("m_path")
    val path: String,
    @field:SerializedName("m_info")
    val info: List<UserDataBreachInfo>
)
