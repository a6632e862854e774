package com.evvitia.roboform.license.pumsverification

import androidx.annotation.Keep
import unnamed.AlternateNames

@Keep
data class LicenseTypePumsResponse(
    @field:AlternateNames("status")
    val status: Int,
    @field:AlternateNames("licenseType")
    val licenseType: Int,
    @field:AlternateNames("expirationDate")
    val expirationDate: String,
    @field:AlternateNames("licenseSource")
    val licenseSource: Int,
    @field:AlternateNames("error_message")
    val errorMessage: String = "",
    @field:AlternateNames("error_details")
    val errorDetails: String = "",
) {
    /**
     * licenseType 1 is personal, and 2 or 3 is family. Any other value is neither.
     */
    val isPersonalLicense: Boolean
        get() = licenseType == 1

    val isFamilyPlan: Boolean
        get() = licenseType == 2 || licenseType == 3

    /**
     * Any nonzero status counts as active.
     */
    val isActiveLicense: Boolean
        get() = status != 0

    /**
     * Only licenseSource 1 marks a Google Play subscription.
     */
    val isGooglePlaySubscription: Boolean
        get() = licenseSource == 1

}
