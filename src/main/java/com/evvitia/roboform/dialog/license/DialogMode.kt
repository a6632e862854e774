package com.evvitia.roboform.dialog.license

import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.restriction.RestrictionManager

/**
 * What the licence notice (ExpiredAccountDialog) offers. The mode travels to the dialog as its
 * ordinal, and LicenseButtonClickListener / LicenseInfoCallback act on ordinals: 0, 4 and 7
 * refresh the licence, 1 and 2 make this device the free one, 3 and 6 make it read-only.
 */
enum class DialogMode {
    ReadOnlyLimitReached,
    FreeTrialHasExpired,
    FreeTrialHasExpiredWithSelectedDevice,
    SetReadOnly,
    DeviceIsReadOnly,
    UserOnFreePlan,
    UserOnFreePlanWithSelectedDevice,
    ReadOnlyLimitReachedWithEnterprise,
    DeviceIsReadOnlyWithAdmin;

    companion object {
        /**
         * The mode for the account's licence state; without licence info the read-only limit.
         */
        @JvmStatic
        fun newInstance(info: AccountLicenseInfo?, restrictionManager: RestrictionManager): DialogMode {
            if (info == null) return ReadOnlyLimitReached
            if (info.licenseExpired) {
                if (info.canSetFreeDevice) {
                    return if (info.initialFreeDeviceSwitch) FreeTrialHasExpired else FreeTrialHasExpiredWithSelectedDevice
                }
                if (info.canSetReadonlyDevice) {
                    return if (info.isLicenseTrial) UserOnFreePlanWithSelectedDevice else SetReadOnly
                }
                if (info.clientReadonly) return DeviceIsReadOnly
                return if (info.oneFreeDevice) UserOnFreePlan else ReadOnlyLimitReached
            }
            if (info.isEnterprise) {
                return if (restrictionManager.isCompanyAdmin) DeviceIsReadOnlyWithAdmin else ReadOnlyLimitReachedWithEnterprise
            }
            return UserOnFreePlan
        }
    }
}
