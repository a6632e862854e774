/*
 * Records the has-pinned flag under hasPinnedKey in a MutablePreferences edit.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences

internal fun MutablePreferences.setHasPinned(value: Boolean) {
    set(DataStoreHelper.hasPinnedKey, value)
}
