/*
 * Returns a mutable copy of the preferences with the lock count raised by one.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.Preferences

fun incrementLockCount(prefs: Preferences): Preferences {
    return prefs.toMutablePreferences().apply {
        val key = DataStoreHelper.lockCountKey
        // An absent count reads as 0, so the first call stores 1.
        this[key] = (this[key] ?: 0) + 1
    }
}
