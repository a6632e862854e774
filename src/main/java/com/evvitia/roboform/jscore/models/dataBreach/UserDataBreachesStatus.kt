/*
 * Reports breach status as two times and a count, all nullable, plus a required inProcess flag.
 */
package com.evvitia.roboform.jscore.models.dataBreach

import com.google.gson.annotations.SerializedName

data class UserDataBreachesStatus(
    @field:SerializedName("dbTimeUtcSecs")
    val dbTimeUtcSecs: Int?,
    @field:SerializedName("lastUpdatedTimeUtcSecs")
    val lastUpdatedTimeUtcSecs: Int?,
    @field:SerializedName("userDataBreachesCount")
    val userDataBreachesCount: Int?,
    @field:SerializedName("inProcess")
    val inProcess: Boolean
)
