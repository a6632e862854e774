package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import java.util.Date

/**
 * Copies the preferences and stores the current wallclock time under the
 * last-crash key. Sibling of [AnrDetectedEdit].
 */
internal object CrashDetectedEdit {
    suspend operator fun invoke(inbox: Preferences): MutablePreferences {
        val mutablePreferences = inbox.toMutablePreferences()
        mutablePreferences.set(DataStore.getLastCrash(), Date().time)
        // The object returned is the one c() produced, not the inbox argument itself.
        return mutablePreferences
    }
}
