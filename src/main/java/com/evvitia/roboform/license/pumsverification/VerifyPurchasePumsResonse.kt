/*
 * Reply to a purchase verification request. Gson maps the error_message and error_details keys
 * onto the message and details properties.
 */
package com.evvitia.roboform.license.pumsverification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyPurchasePumsResonse(
    @field:SerializedName("status")
    val status: Int = 0,
    @field:SerializedName("error_message")
    val message: String = "",
    @field:SerializedName("error_details")
    val details: String = "",
) {

    companion object {
    }
}
