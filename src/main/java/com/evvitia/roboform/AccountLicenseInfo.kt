/*
 * Holds one account's license status, free-device and read-only device settings, and enterprise
 * license flags; every field defaults to false, zero, an empty string or LicenseInfoState.NO_INFO,
 * and only licenseInfoState can be reassigned in place, so other changes need copy().
 */
package com.evvitia.roboform

import androidx.annotation.Keep

/**
 * Stops code shrinking from removing or renaming this class and its properties.
 */
@Keep
data class AccountLicenseInfo(
    var licenseInfoState: LicenseInfoState = LicenseInfoState.NO_INFO,
    val haveLicense: Boolean = false,
    val licenseActive: Boolean = false,
    val licenseTrial: Boolean = false,
    val licenseExpired: Boolean = false,
    val isSyncAllowed: Boolean = false,
    val clientReadonly: Boolean = false,
    val isClientBlocked: Boolean = false,
    val oneFreeDevice: Boolean = false,
    val canSetFreeDevice: Boolean = false,
    val freeDeviceSwitchesLeft: Int = 0,
    val initialFreeDeviceSwitch: Boolean = false,
    val oneFreeDeviceId: String = "",
    val oneFreeDeviceName: String = "",
    val canSetReadonlyDevice: Boolean = false,
    val readonlyDevicesLimitReached: Boolean = false,
    val isLicenseTrial: Boolean = false,
    //Enterprise
    val isEnterprise: Boolean = false,
    val enterpriseLicenseIsActive: Boolean = false,
    val enterpriseLicenseIsExpired: Boolean = false,
    val enterpriseLicenseIsExceeded: Boolean = false
)
