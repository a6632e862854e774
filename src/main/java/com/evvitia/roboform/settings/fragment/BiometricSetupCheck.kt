/*
 * Checks, off the main thread, whether biometric authentication is disabled by a stored
 * preference; if not, it opens the biometric setup, otherwise it shows a short toast.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.preferences.SecurePreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StringResourceIds2
import unnamed.ToastHelper

suspend fun SettingItemsFragment.checkBiometricSetup() {
    // The preference read runs on Dispatchers.IO and the result comes back before the branch
    // below.
    val isBiometricAuthenticationPolicyDisabled = withContext(Dispatchers.IO) {
        SecurePreferences.isBiometricAuthenticationDisabled()
    }
    if (!isBiometricAuthenticationPolicyDisabled) {
        SettingItemsFragment.showBiometricSetup(this)
    } else {
        // If the fragment has no context, the safe call passes a null message.
        ToastHelper.showShortToast(context, context?.getString(StringResourceIds2.cm_Setup_Legal_Part4))
    }
}
