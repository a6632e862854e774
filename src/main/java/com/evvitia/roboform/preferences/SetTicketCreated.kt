/*
 * Returns a mutable copy of the preferences with the last-ticket key set to the current epoch
 * milliseconds.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.Preferences

fun setTicketCreated(prefs: Preferences): Preferences {
    return prefs.toMutablePreferences().apply {
        this[DataStoreHelper.lastTicketKey] = System.currentTimeMillis()
    }
}
