/*
 * Gson-mapped email entry; the optional timestamps and verified flag are null when the JSON omits
 * them.
 */
package com.evvitia.roboform.breachmonitoring.api.models

import com.google.gson.annotations.SerializedName

data class BreachEmail(
    @SerializedName("status")
    val status: String,
    @SerializedName("email")
    val email: String,
    @SerializedName("verifiedTime")
    val verifiedTime: Int? = null,
    @SerializedName("addedTime")
    val addedTime: Int? = null,
    @SerializedName("expirationTime")
    val expirationTime: Int? = null,
    @SerializedName("verified")
    val verified: Boolean? = null
) {
    /**
     * True whenever the payload carried a verified value, whether true or false.
     */
    fun isSystemEmail() = verified != null
    /**
     * Exact, case-sensitive match on the status string.
     */
    fun statusVerified() = status == "verified"
}
