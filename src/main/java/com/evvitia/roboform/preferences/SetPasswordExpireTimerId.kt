/*
 * Saves a password-expiry timer id through a DataStore edit, suspending until written, and returns
 * the updated preferences.
 */
package com.evvitia.roboform.preferences

import android.content.Context

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

suspend fun setPasswordExpireTimerId(
    context: Context,
    timerId: Int
): Preferences =
    context.dataStore.edit {
        it[DataStoreHelper.passwordExpireIdKey] = timerId
    }
