package com.evvitia.roboform.preferences

import android.content.Context
import d7.j_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Returns the stored checked-items breaches value, or null when none has
 * been written yet.
 */
internal object CheckedItemsBreachesRead {
    /**
     * The return type is inferred from b(), and the key is built here from a literal, not taken
     * from DataStore.
     */
    suspend operator fun invoke(context: Context) =
        DataStore.getSafeDataFor(context)
            .map { it.get(j_2.h("PREF_CHECKED_ITEMS_BREACHES_MAP")) }
            .first()
}
