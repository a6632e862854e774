/*
 * Stores the given URL under the icons service endpoint key in the preferences DataStore; invoke
 * suspends until written and returns the updated Preferences.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.evvitia.roboform.preferences.DataStore.dataStore

class SetIconsServiceEndpointUrl(
    private val url: String,
    private val context: Context,
) {

    suspend operator fun invoke() =
        context.dataStore.edit {
            it[DataStore.iconsServiceEndpointUrlKey()] = url
        }
}
