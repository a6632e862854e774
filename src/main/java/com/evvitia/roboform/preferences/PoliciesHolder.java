/*
 * Holds policy settings that RFlib fills in, where most policies are a Value flag paired with a
 * State flag telling whether that policy is in force. loadPolicies resets every pair to defaults,
 * lets RFlib fill the holder, then, for enterprise accounts, copies the stars, master password
 * caching and auto logoff policies into UserPreferences and SecurePreferences. The query methods
 * only read the stored fields, so before the first load they see the defaults.
 */
package com.evvitia.roboform.preferences;

import android.content.Context;

import com.evvitia.lib_util.MessageUtils;
import com.evvitia.roboform.R;
import com.evvitia.roboform.RFlib;

public class PoliciesHolder {

    /**
     * Both flags start false, so no create action counts as disabled until a load sets State and
     * Value together.
     */
    private boolean mDisableCreateLoginsValue = false;
    private boolean mDisableCreateLoginsState = false;

    private boolean mDisableCreateBookmarksValue = false;
    private boolean mDisableCreateBookmarksState = false;

    private boolean mDisableCreateAppLoginsValue = false;
    private boolean mDisableCreateAppLoginsState = false;

    private boolean mDisableCreateIdentitiesValue = false;
    private boolean mDisableCreateIdentitiesState = false;

    private boolean mDisableCreateContactsValue = false;
    private boolean mDisableCreateContactsState = false;

    private boolean mDisableCreateSafenotesValue = false;
    private boolean mDisableCreateSafenotesState = false;

    /**
     * Defaults to true, but applyEnterprisePolicies writes it to preferences only when the State
     * flag is set.
     */
    private boolean mShowPasswordsAsStarsValue = true;
    private boolean mShowPasswordsAsStarsState = false;

    private boolean mDisableChangeMasterPasswordValue = false;
    private boolean mDisableChangeMasterPasswordState = false;

    /**
     * Defaults to true so isMasterPasswordCacheDisabled stays false unless a load sets State and
     * clears this value.
     */
    private boolean mCacheMasterPasswordValue = true;
    private boolean mCacheMasterPasswordState = false;

    /**
     * Holds -1 until a load sets it; it reaches SecurePreferences only on an enterprise load with
     * the State flag set.
     */
    private int mAutoLogoffTimeMinsValue = -1;
    private boolean mAutoLogoffTimeMinsState = false;

    private boolean mDisableLogoffValue = false;
    private boolean mDisableLogoffState = false;

    /**
     * Single flag with no State partner; isEmergencyAccessDisabled returns it as is.
     */
    private boolean mDisableEmergencyAccess = false;

    /**
     * Gates all three preference writes in applyEnterprisePolicies.
     */
    private boolean mEnterprise = false;

    /**
     * Resets each pair to the field defaults first, so a field the native fill leaves untouched
     * does not keep a value from an earlier load.
     */
    public void loadPolicies(Context context) {
        mDisableCreateLoginsValue = false;
        mDisableCreateLoginsState = false;

        mDisableCreateBookmarksValue = false;
        mDisableCreateBookmarksState = false;

        mDisableCreateAppLoginsValue = false;
        mDisableCreateAppLoginsState = false;

        mDisableCreateIdentitiesValue = false;
        mDisableCreateIdentitiesState = false;

        mDisableCreateContactsValue = false;
        mDisableCreateContactsState = false;

        mDisableCreateSafenotesValue = false;
        mDisableCreateSafenotesState = false;

        mShowPasswordsAsStarsValue = true;
        mShowPasswordsAsStarsState = false;

        mDisableChangeMasterPasswordValue = false;
        mDisableChangeMasterPasswordState = false;

        mCacheMasterPasswordValue = true;
        mCacheMasterPasswordState = false;

        mAutoLogoffTimeMinsValue = -1;
        mAutoLogoffTimeMinsState = false;

        mDisableLogoffValue = false;
        mDisableLogoffState = false;

        mDisableEmergencyAccess = false;

        // native code fills the fields of this holder
        RFlib.LoadPolicies(this);

        // Runs after the native fill so the enterprise writes use the freshly loaded values.
        applyEnterprisePolicies(context);
    }

    private void applyEnterprisePolicies(Context context) {
        if (mEnterprise) {
            if (mShowPasswordsAsStarsState) {
                // Writes the loaded value, which may be false, only when the policy is in force.
                UserPreferences.setShowPasswordsAsStars(context, mShowPasswordsAsStarsValue);
            }
            // Example: State true and Value false means caching is forbidden, so the lock type is
            // forced to master password; Value true leaves it alone.
            if (mCacheMasterPasswordState && !mCacheMasterPasswordValue) {
                SecurePreferences.setLockType(context, SecurePreferences.LockType.MASTER_PASSWORD);
            }

            if (mAutoLogoffTimeMinsState) {
                SecurePreferences.setAutoLogoffTime(context, mAutoLogoffTimeMinsValue);
            }
        }
    }

    public boolean isEnterprise() {
        return mEnterprise;
    }

    /**
     * Needs both State and Value true; Value true with State false still reports not disabled.
     */
    public boolean isCreateLoginsDisabled() {
        return mDisableCreateLoginsState && mDisableCreateLoginsValue;
    }

    public boolean isCreateAppLoginsDisabled() {
        return mDisableCreateAppLoginsState && mDisableCreateAppLoginsValue;
    }

    public boolean isCreateBookmarksDisabled() {
        return mDisableCreateBookmarksState && mDisableCreateBookmarksValue;
    }

    public boolean isCreateContactsDisabled() {
        return mDisableCreateContactsState && mDisableCreateContactsValue;
    }

    public boolean isCreateIdentitiesDisabled() {
        return mDisableCreateIdentitiesState && mDisableCreateIdentitiesValue;
    }

    public boolean isCreateSafenotesDisabled() {
        return mDisableCreateSafenotesState && mDisableCreateSafenotesValue;
    }

    /**
     * True only when all six create checks are true; with five disabled and safenotes allowed it
     * returns false.
     */
    public boolean areAllCreateDisabled() {
        return isCreateAppLoginsDisabled() &&
                isCreateBookmarksDisabled() &&
                isCreateContactsDisabled() &&
                isCreateIdentitiesDisabled() &&
                isCreateLoginsDisabled() &&
                isCreateSafenotesDisabled();
    }

    /**
     * Same both-flags rule as the create checks; the operand order does not change the result.
     */
    public boolean isChangeMasterPasswordDisabled() {
        return mDisableChangeMasterPasswordValue && mDisableChangeMasterPasswordState;
    }

    public boolean isShowPasswordsAsStars() {
        return mShowPasswordsAsStarsState;
    }

    /**
     * Reports only whether the policy is in force, whatever its value.
     */
    public boolean isChangeMasterPasswordDisabledState() {
        return mDisableChangeMasterPasswordState;
    }

    /**
     * True only when State is set and Value is false; with the defaults (Value true, State false)
     * it is false.
     */
    public boolean isMasterPasswordCacheDisabled() {
        return (!mCacheMasterPasswordValue && mCacheMasterPasswordState);
    }

    /**
     * Shows the disabled-by-policy string through MessageUtils without checking any policy itself.
     */
    public void showDisabledByPolicyMessage(Context context) {
        MessageUtils.showMessage(context, R.string.disabled_by_policy);
    }

    /**
     * Only the State flag is read; this class exposes no getter for the minutes.
     */
    public boolean isAutoLogoffSet() {
        return mAutoLogoffTimeMinsState;
    }

    /**
     * Needs both the State and the Value flag set.
     */
    public boolean isLogoffDisabled() {
        return mDisableLogoffState && mDisableLogoffValue;
    }

    public boolean isEmergencyAccessDisabled() {
        return mDisableEmergencyAccess;
    }
}
