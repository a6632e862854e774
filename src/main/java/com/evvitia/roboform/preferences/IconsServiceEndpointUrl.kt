/*
 * Reads the stored icons service endpoint URL once on the IO dispatcher; an unset key yields an
 * empty string.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun DataStore.getIconsServiceEndpointUrl(context: Context): String = withContext(Dispatchers.IO) {
    getPreferencesData(context).map {
        it[ICONS_SERVICE_ENDPOINT_URL_KEY] ?: ""
    }.first()
}
