/*
 * Builds a map from each breach type except None to the set of item ids stored for that type,
 * reading the preferences snapshot once on the IO dispatcher.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun DataStore.getItemsWithBreaches(context: Context): Map<UserDataBreachType, Set<String>> = withContext(Dispatchers.IO) {
    getPreferencesData(context).map {
        mutableMapOf<UserDataBreachType, Set<String>>().apply {
            // None is skipped, so it never appears as a key; every other type is present, with an
            // empty set when nothing is stored.
            UserDataBreachType.entries.filter { it != UserDataBreachType.None }.forEach { breachType ->
                // One string set of item ids is stored per breach type
                val itemIdsForCurrentBreachType = it[stringSetPreferencesKey("PREF_ITEMS_WITH_BREACHES" + breachType)]?.toMutableSet() ?: mutableSetOf<String>()
                this[breachType] = itemIdsForCurrentBreachType
            }
        }
    }.first()
}
