/*
 * Reads the biometric-disabled policy from secure preferences, then either shows a short toast
 * refusing setup or goes on to the biometric setup screen.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.preferences.SecurePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StringResourceIds2
import unnamed.ToastHelper

suspend fun SettingItemsFragment.`biometricDisabledCheck`(): Boolean {
            return SecurePreferences.isBiometricAuthenticationDisabled()
        }

suspend fun SettingItemsFragment.checkBiometricDisabled() {
    val isBiometricAuthenticationPolicyDisabled = withContext(Dispatchers.IO) {
        SecurePreferences.isBiometricAuthenticationDisabled()
    }
    // Company admins are exempt from the policy, so only non-admins see the toast when it is on.
    if (isBiometricAuthenticationPolicyDisabled && !restrictionManager.isCompanyAdmin()) {
        ToastHelper.showShortToast(context, context?.getString(StringResourceIds2.biometrics_disabled))
    } else {
        showBiometricSetup()
    }
}
