/*
 * Suspends until the preferences flow emits, then returns its icon URL entry, or an empty string
 * when unset.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun DataStore.getIconsServiceEndpointUrl(context: Context) =
    context.getSafeDataFor(DataStore).map { preferences ->
        preferences[DataStoreHelper.iconUrlKey] ?: ""
    }.first()
