/*
 * Tells whether this app's own accessibility service is switched on, by reading secure settings.
 * It first reads the global accessibility flag. Only if that is on does it read the
 * colon-separated list of enabled service component names. Each entry is compared, ignoring case,
 * with one fixed component name. Each step is traced at debug level.
 */
package com.evvitia.roboform.util

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.evvitia.lib_util.Tracer

object TestAccessibilityEnabled {
    private val logTag: String = TestAccessibilityEnabled::class.java.toString()

    fun isAccessibilityServiceEnabled(context: Context?): Boolean {
        // Stays 0 when the setting is missing, so a missing setting is treated the same as
        // accessibility being off.
        var accessibilityEnabled = 0

        try {
            accessibilityEnabled = Settings.Secure.getInt(
                context?.contentResolver,
                Settings.Secure.ACCESSIBILITY_ENABLED
            )
            Tracer.logDebug(logTag, "ACCESSIBILITY: $accessibilityEnabled")
        } catch (e: Settings.SettingNotFoundException) {
            Tracer.logDebug(
                logTag,
                "Error finding setting, default accessibility to not found: " + e.message
            )
        }

        val mStringColonSplitter = TextUtils.SimpleStringSplitter(':')

        // Only the value 1 counts as enabled; any other value skips the service lookup.
        if (accessibilityEnabled == 1) {
            Tracer.logDebug(logTag, "RFAccessService IS ENABLED***: ")
            // Even with accessibility on, a missing list of enabled services makes the method
            // return false.
            val settingValue = Settings.Secure.getString(
                context?.contentResolver,
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES
            )
                ?: return false

            Tracer.logDebug(logTag, "Setting: $settingValue")
            mStringColonSplitter.setString(settingValue)
            while (mStringColonSplitter.hasNext()) {
                val accessibilityService = mStringColonSplitter.next()
                Tracer.logDebug(logTag, "Setting: $accessibilityService")
                // The entry must equal the full package/class component name; an entry for any
                // other component does not match.
                if (accessibilityService.equals(
                        "com.evvitia.roboform/com.evvitia.roboform.rf_access.RFAccessService",
                        ignoreCase = true
                    )
                ) {
                    Tracer.logDebug(
                        logTag,
                        "We've found the correct setting - accessibility is switched on!"
                    )
                    return true
                }
            }

            Tracer.logDebug(logTag, "***END***")
        } else {
            Tracer.logDebug(logTag, "***ACCESSIBILIY IS DISABLED***")
        }

        // Reached when the flag is not 1 or when no entry in the enabled list matches.
        return false
    }
}
