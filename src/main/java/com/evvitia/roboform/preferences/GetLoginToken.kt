/*
 * Reads the stored login token once from the preference store.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Returns an empty string when no token is stored, so an unset token and a stored empty token look
 * the same to callers.
 */
suspend fun getLoginToken(context: Context): String =
    dataStore(context)
        .map { pref ->
            pref[loginTokenKey()] ?: ""
        }
        .first()
