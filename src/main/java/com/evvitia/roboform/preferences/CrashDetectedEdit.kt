package com.evvitia.roboform.preferences

import d7.d_2
import d7.g_2
import java.util.Date

/**
 * Copies the preferences and stores the current wallclock time under the
 * last-crash key. Sibling of [AnrDetectedEdit].
 */
internal object CrashDetectedEdit {
    suspend operator fun invoke(inbox: g_2): d_2 {
        val mutablePreferences = inbox.c()
        mutablePreferences.l(DataStore.getLastCrash(), Date().time)
        // The object returned is the one c() produced, not the inbox argument itself.
        return mutablePreferences
    }
}
