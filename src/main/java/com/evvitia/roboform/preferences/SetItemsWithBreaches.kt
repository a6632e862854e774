/*
 * For each breach type in the map, saves its item identifiers as a string set under a key built
 * from a fixed prefix plus the type name, all within one DataStore edit.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType
import com.evvitia.roboform.preferences.DataStore.dataStore

class SetItemsWithBreaches(
    private val items: Map<UserDataBreachType, Collection<String>>,
    private val context: Context,
) {

    suspend operator fun invoke(): Preferences {
        // Turning each collection into a set drops duplicate identifiers; types missing from the
        // map keep their previously stored set, since no key is removed.
        val data = items.map { it.key to it.value.toSet() }
        return context.dataStore.edit {
            // One string-set key per breach type
            data.forEach { (type, itemsGuid) ->
                it[stringSetPreferencesKey("PREF_ITEMS_WITH_BREACHES" + type.name)] = itemsGuid
            }
        }
    }
}
