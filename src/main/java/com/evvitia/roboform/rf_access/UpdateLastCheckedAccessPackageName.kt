package com.evvitia.roboform.rf_access

import com.evvitia.roboform.preferences.Preferences
import com.evvitia.lib_util.util.logs.RfLogger

/**
 * Stores the last checked package name and its time in the preferences.
 */
fun updateLastCheckedAccessPackageName(packageName: String, timestamp: Long) {
    // If serialization throws, the error is logged and swallowed, and the previously stored value
    // stays unchanged.
    try {
        val rfaCheck = RFA11yCheck(packageName, timestamp)
        Preferences.setLastCheckedRfAccessPackageName(RFA11yCheck.serialize(rfaCheck))
    } catch (e: Throwable) {
        RfLogger.logErrorToCloud("RFAccessService", "updateLastCheckedAccessPackageName", e)
    }
}
