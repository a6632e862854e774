/*
 * Returns an edit lambda storing OpenNewTabOn as its ordinal, e.g. the first constant as 0, so
 * reordering constants changes what stored numbers mean.
 */
package com.evvitia.roboform.preferences

import androidx.datastore.preferences.core.MutablePreferences
import com.evvitia.roboform.settings.SettingsProvider

fun DataStoreHelper.setOpenNewTabOnEdit(value: SettingsProvider.OpenNewTabOn): suspend (MutablePreferences) -> Unit = { pref ->
    pref[openNewTabOnKey] = value.ordinal
}
