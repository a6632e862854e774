package com.evvitia.roboform

/**
 * The account's licence state as AccountLicenseInfoHelper decides it from the native licence info.
 * The ordinal is stored (pref_need_upgrade_license_state, default 4 = NO_INFO) and read by ordinal
 * (RoboFormCredentialProviderService.isLicenseValid: only 3 = OK reaches credential matching), so
 * the order is fixed.
 */
enum class LicenseInfoState {
    LICENSE_ENFORCE,
    BLOCK_ACCESS,
    ERROR,
    OK,
    NO_INFO
}
