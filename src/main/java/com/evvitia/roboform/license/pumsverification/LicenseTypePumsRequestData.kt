/*
 * Request body that Gson serializes to ask for a user's license type, with requestType defaulting
 * to "getLicenseType".
 */
package com.evvitia.roboform.license.pumsverification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenseTypePumsRequestData(
    @field:SerializedName("userId")
    val userId: String,
    @field:SerializedName("requestType")
    val requestType: String = "getLicenseType"
) {
}
