/*
 * Suspends until the preferences flow emits, then returns its six-digit PIN flag, or false when
 * the key is missing.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun DataStore.getIs6DigitsPinSet(context: Context) =
    context.getSafeDataFor(DataStore).map { preferences ->
        preferences[DataStoreHelper.is6DigitsPinSetKey] ?: false
    }.first()
