/*
 * Activation request body holding receipt data, app version and user id, with requestType
 * defaulting to "activate". Its user key is "UserID", capitalized unlike the license-type request.
 */
package com.evvitia.roboform.license.pumsverification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class VerifyPurchasePumsRequestData(
    @field:SerializedName("receiptData")
    val receiptData: String,
    @field:SerializedName("appVersion")
    val appVersion: String,
    @field:SerializedName("UserID")
    val UserID: String,
    @field:SerializedName("requestType")
    val requestType: String = "activate"
)
