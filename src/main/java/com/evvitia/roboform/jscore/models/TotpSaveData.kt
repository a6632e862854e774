package com.evvitia.roboform.jscore.models

import unnamed.AlternateNames

data class TotpSaveData(
    @field:AlternateNames("user_id")
    val userId: String = "",
    @field:AlternateNames("totp_key")
    val totpKey: String = "",
    @field:AlternateNames("goto_url")
    val gotoUrl: String = "",
    @field:AlternateNames("match_url")
    val matchUrl: String = ""
) {
    /**
     * Replaces the generated data-class text and prints every field, with totpKey last.
     */
    override fun toString(): String {
        return "userId:$userId gotoUrl:$gotoUrl matchUrl:$matchUrl totpKey:$totpKey"
    }
}
