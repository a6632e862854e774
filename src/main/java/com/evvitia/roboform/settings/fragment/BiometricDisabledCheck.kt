package com.evvitia.roboform.settings.fragment

import com.evvitia.roboform.preferences.SecurePreferences

suspend fun SettingItemsFragment.`biometricDisabledCheck`(): Boolean {
            // True means biometric authentication is disabled, not that it is enabled.
            return SecurePreferences.isBiometricAuthenticationDisabled()
        }
