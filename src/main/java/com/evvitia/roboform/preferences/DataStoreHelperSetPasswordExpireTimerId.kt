/*
 * Writes the timer id to passwordExpireIdKey through the context's applyEdits rather than
 * editPreferences.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun DataStoreHelper.setPasswordExpireTimerId(context: Context, value: Int) {
    context.applyEdits { preferences ->
        preferences[passwordExpireIdKey] = value
    }
}
