/*
 * Reply to the license-type request, mapped by Gson field names. Convenience flags are derived
 * from its raw integer codes.
 */
package com.evvitia.roboform.license.pumsverification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LicenseTypePumsResponse(
    @field:SerializedName("status")
    val status: Int,
    @field:SerializedName("licenseType")
    val licenseType: Int,
    @field:SerializedName("expirationDate")
    val expirationDate: String,
    @field:SerializedName("licenseSource")
    val licenseSource: Int,
    @field:SerializedName("error_message")
    val errorMessage: String = "",
    @field:SerializedName("error_details")
    val errorDetails: String = "",
) {
    /**
     * Code 1 is personal and codes 2 or 3 are family, so these two flags are never both true.
     */
    val isPersonalLicense: Boolean
        get() = licenseType == 1

    val isFamilyPlan: Boolean
        get() = licenseType == 2 || licenseType == 3

    /**
     * Any nonzero status counts as active, so -1 does too.
     */
    val isActiveLicense: Boolean
        get() = status != 0

    val isGooglePlaySubscription: Boolean
        get() = licenseSource == 1

}
