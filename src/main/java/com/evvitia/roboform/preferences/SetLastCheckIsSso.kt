/*
 * Persists whether the last check was SSO as a boolean in the preferences DataStore, returning the
 * updated Preferences once the edit completes.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.evvitia.roboform.preferences.DataStore.dataStore

class SetLastCheckIsSso(
    private val isSso: Boolean,
    private val context: Context,
) {

    suspend operator fun invoke() =
        context.dataStore.edit {
            it[DataStore.lastCheckIsSsoKey()] = isSso
        }
}
