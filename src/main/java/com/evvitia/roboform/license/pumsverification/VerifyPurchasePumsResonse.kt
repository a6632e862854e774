package com.evvitia.roboform.license.pumsverification

import androidx.annotation.Keep
import unnamed.AlternateNames

/**
 * Every field has a default, so a no-argument instance has status 0 and empty texts.
 */
@Keep
data class VerifyPurchasePumsResonse(
    @field:AlternateNames("status")
    val status: Int = 0,
    @field:AlternateNames("error_message")
    val message: String = "",
    @field:AlternateNames("error_details")
    val details: String = "",
) {

    companion object {
    }
}
