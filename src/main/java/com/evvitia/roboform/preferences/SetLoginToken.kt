/*
 * Writes the login token to the preferences DataStore, calling Preferences.resetToken inside the
 * same edit block just before the token key is set.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.evvitia.roboform.preferences.DataStore.dataStore

class SetLoginToken(
    private val token: String,
    private val context: Context,
) {
    suspend operator fun invoke() =
        context.dataStore.edit {
            Preferences.resetToken("")
            it[DataStore.loginTokenKey()] = token
        }
}
