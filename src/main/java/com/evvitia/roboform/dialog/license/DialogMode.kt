package com.evvitia.roboform.dialog.license

import androidx.annotation.StringRes
import com.evvitia.roboform.AccountLicenseInfo
import com.evvitia.roboform.R
import com.evvitia.roboform.restriction.RestrictionManager

/**
 * What the licence notice (ExpiredAccountDialog) offers. The mode travels to the dialog as its
 * ordinal, and LicenseButtonClickListener / LicenseInfoCallback act on ordinals: 0, 4 and 7
 * refresh the licence ("maybe later"), 1 and 2 make this device the free one, 3 and 6 make it
 * read-only; the texts follow those actions.
 */
enum class DialogMode(
    /** The notice's title. */
    @StringRes val titleResId: Int,
    /** The action button's text; null hides the button. */
    @StringRes val cancelActionResId: Int?,
    /** The full feature list of an upgrade (free plan) instead of the short one. */
    val showTryAfterInstall: Boolean,
    /** What the action does to this device (takes the free device's name); null hides it. */
    @StringRes val disabledFeaturesResId: Int?,
    /** Shows how many free-device switches are left. */
    val footer: Boolean
) {
    ReadOnlyLimitReached(R.string.cm_Ext_Upgrade_YourHaveReachedReadOnlyDeviceLimit, R.string.cm_Cmd_MayBeLater, false,
        null, false),
    FreeTrialHasExpired(R.string.cm_Ext_Upgrade_YourTrialExpired, R.string.cm_Ext_Upgrade_SetFreeDevice_Link, false,
        R.string.cm_Ext_Upgrade_SetFreeDevice_Description, true),
    FreeTrialHasExpiredWithSelectedDevice(R.string.cm_Ext_Upgrade_YourTrialExpired,
        R.string.cm_Ext_Upgrade_SetFreeDevice_Link, false, R.string.cm_Ext_Upgrade_SetFreeDevice_Description, true),
    SetReadOnly(R.string.cm_Ext_Upgrade_YourTrialExpired, R.string.cm_Ext_Upgrade_UseInReadonlyMode_Link, false,
        R.string.cm_Ext_Upgrade_UseInReadonlyMode_Description, false),
    DeviceIsReadOnly(R.string.cm_Ext_Upgrade_ThisDeviceIsInReadonlyMode, R.string.cm_Cmd_MayBeLater, false, null, false),
    UserOnFreePlan(R.string.cm_Ext_Upgrade_YouAreOnFreePlan, null, true, null, false),
    UserOnFreePlanWithSelectedDevice(R.string.cm_Ext_Upgrade_YouAreOnFreePlan,
        R.string.cm_Ext_Upgrade_UseInReadonlyMode_Link, true, R.string.cm_Ext_Upgrade_UseInReadonlyMode_Description,
        false),
    ReadOnlyLimitReachedWithEnterprise(R.string.cm_Ext_Upgrade_YourHaveReachedReadOnlyDeviceLimit,
        R.string.cm_Cmd_MayBeLater, false, null, false),
    DeviceIsReadOnlyWithAdmin(R.string.cm_Ext_Upgrade_ThisDeviceIsInReadonlyMode, null, false, null, false);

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
                return if (restrictionManager.isCompanyAdmin) DeviceIsReadOnlyWithAdmin
                    else ReadOnlyLimitReachedWithEnterprise
            }
            return UserOnFreePlan
        }
    }
}
