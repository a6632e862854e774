package com.evvitia.roboform.preferences

import d7.d_2
import d7.g_2
import java.util.Date

/**
 * Copies the preferences and stores the current wallclock time under the
 * last-ANR key.
 */
internal object AnrDetectedEdit {
    suspend operator fun invoke(inbox: g_2): d_2 {
        val mutablePreferences = inbox.c()
        // Date().time is milliseconds since the epoch, so the stored stamp follows the device
        // clock.
        mutablePreferences.l(DataStore.getLastAnr(), Date().time)
        return mutablePreferences
    }
}
