package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.util.Date

/**
 * Copies the preferences and stores the current wallclock time under the
 * last-ANR key.
 */
internal object AnrDetectedEdit {
    suspend operator fun invoke(inbox: Preferences): MutablePreferences {
        val mutablePreferences = inbox.toMutablePreferences()
        // Date().time is milliseconds since the epoch, so the stored stamp follows the device
        // clock.
        mutablePreferences.set(DataStore.getLastAnr(), Date().time)
        return mutablePreferences
    }
}
