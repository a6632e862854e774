/*
 * Stores the given HashSet under a string-set key that is built inline from its name rather than
 * taken from a shared constant.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setCheckedItemsBreaches(value: HashSet<String>) {
    set(stringSetPreferencesKey("PREF_CHECKED_ITEMS_BREACHES_MAP"), value)
}
