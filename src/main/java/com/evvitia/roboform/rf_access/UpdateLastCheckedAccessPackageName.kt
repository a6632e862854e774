package com.evvitia.roboform.rf_access

import com.evvitia.roboform.preferences.Preferences
import com.google.gson.JsonSerializer
import unnamed.Logger

/**
 * Stores the last checked package name and its time in the preferences.
 */
fun updateLastCheckedAccessPackageName(packageName: String, timestamp: Long) {
    // If serialization throws, the error is logged and swallowed, and the previously stored value
    // stays unchanged.
    try {
        val rfaCheck = RFA11yCheck(packageName, timestamp)
        Preferences.lastCheckedRfAccessPackageName = JsonSerializer.serialize(rfaCheck)
    } catch (e: Throwable) {
        Logger.logErrorToCloud("RFAccessService", "updateLastCheckedAccessPackageName", e)
    }
}
