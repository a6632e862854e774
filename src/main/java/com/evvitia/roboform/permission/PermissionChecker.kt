package com.evvitia.roboform.permission

import com.evvitia.roboform.preferences.Preferences

/**
 * Consents the user gives inside the app before it sends them to a system permission screen. The
 * accessibility consent is given by accepting the external app filling explanation
 * (ExternalAppFillingDialog); until then the settings show that explanation first.
 */
object PermissionChecker {
    private const val ACCESSIBILITY_CONSENT = "pref_accessibility_consent_given"

    @JvmStatic
    fun isAccessibilityConsentGiven(): Boolean =
        Preferences.sharedPreferences.getBoolean(ACCESSIBILITY_CONSENT, false)

    @JvmStatic
    fun setAccessibilityConsentGiven() {
        Preferences.sharedPreferences.edit().putBoolean(ACCESSIBILITY_CONSENT, true).apply()
    }
}
