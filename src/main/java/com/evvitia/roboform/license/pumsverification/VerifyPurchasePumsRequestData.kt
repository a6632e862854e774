package com.evvitia.roboform.license.pumsverification

import androidx.annotation.Keep
import unnamed.AlternateNames

/**
 * The key here is "UserID" with capitals, unlike "userId" in the license-type request.
 */
@Keep
data class VerifyPurchasePumsRequestData(
    @field:AlternateNames("receiptData")
    val receiptData: String,
    @field:AlternateNames("appVersion")
    val appVersion: String,
    @field:AlternateNames("UserID")
    val UserID: String,
    @field:AlternateNames("requestType")
    val requestType: String = "activate"
)
