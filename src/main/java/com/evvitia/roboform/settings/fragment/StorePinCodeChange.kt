/*
 * Changes the stored PIN. It warms up the keystore, decodes the current stored password, then
 * stores the password under the new PIN. The outcome decides whether a success toast is shown or
 * the PIN is turned off.
 */
package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.preferences.SecurePreferences
import com.evvitia.roboform.secure.LowSecureModeController
import com.evvitia.roboform.secure.storage.AndroidKeyStoreException
import com.evvitia.roboform.secure.storage.SecureDataStore
import unnamed.AuthLog
import unnamed.StringResourceIds2
import unnamed.ToastHelper

suspend fun SettingItemsFragment.storePinCodeChange(e: AndroidKeyStoreException, newPin: String) {
    val context = requireContext()
    SecureDataStore.getInstance(context).warmUpKeystore()
    val currentPassword = SecureDataStore.getInstance(context).decodeStoredPassword(e)
    // The success toast comes after the store attempt and shows only if storing succeeds.
    val stored = LowSecureModeController.getInstance().storePasswordWithPin(newPin, e)
    // A toast needs both a stored result and a changed value: if newPin equals the decoded
    // password, no toast is shown even when storing succeeds.
    if (newPin != currentPassword && stored) {
        ToastHelper.showSuccessRes(activity, StringResourceIds2.pin_code_changed)
    }
    // When storing fails, the error is logged and the PIN setting is disabled.
    if (!stored) {
        AuthLog.logVerbose("com.evvitia.roboform.settings.category_fragment_tag", e.errorMessage)
        SecurePreferences.setPinEnabled(false)
    }
}
