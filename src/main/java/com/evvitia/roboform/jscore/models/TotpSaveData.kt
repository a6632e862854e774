/*
 * Gson maps this TOTP save record: a user id, a TOTP key, a URL to go to and a URL to match, each
 * empty by default.
 */
package com.evvitia.roboform.jscore.models

import com.google.gson.annotations.SerializedName

data class TotpSaveData(
    @field:SerializedName("user_id")
    val userId: String = "",
    @field:SerializedName("totp_key")
    val totpKey: String = "",
    @field:SerializedName("goto_url")
    val gotoUrl: String = "",
    @field:SerializedName("match_url")
    val matchUrl: String = ""
) {
    override fun toString(): String {
        return "userId:$userId gotoUrl:$gotoUrl matchUrl:$matchUrl totpKey:$totpKey"
    }
}
