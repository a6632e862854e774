/*
 * Reads the stored set of item identifiers with breaches once from the preference store, returning
 * an empty set when the key is missing.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Only the first emitted snapshot is taken, so this suspends until one read completes and then
 * stops collecting.
 */
suspend fun getItemsWithBreaches(context: Context): Set<String> =
    dataStore(context)
        .map { pref -> pref[itemsWithBreachesKey()] ?: emptySet() }
        .first()
