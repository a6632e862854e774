/*
 * Bundles the inputs of a breach request under the listed JSON keys. Every field is nullable but
 * has no default, so callers must pass each one, even if only as null.
 */
package com.evvitia.roboform.jscore.models.dataBreach

import com.google.gson.annotations.SerializedName

data class UserDataBreachRequestData(
    @field:SerializedName("userId")
    val userId: String?,
    @field:SerializedName("email")
    val email: String?,
    @field:SerializedName("password")
    val password: String?,
    @field:SerializedName("webSiteUrl")
    val webSiteUrl: List<String>?,
    @field:SerializedName("forceUpdate")
    val forceUpdate: Boolean?,
)
