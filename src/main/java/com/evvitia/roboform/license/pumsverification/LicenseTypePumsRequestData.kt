package com.evvitia.roboform.license.pumsverification

import androidx.annotation.Keep
import unnamed.AlternateNames

@Keep
data class LicenseTypePumsRequestData(
    @field:AlternateNames("userId")
    val userId: String,
    @field:AlternateNames("requestType")
    val requestType: String = "getLicenseType"
) {
}
