/*
 * Reads the stored icons service endpoint URL on the IO dispatcher; an unset key yields an empty
 * string.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getIconsServiceEndpointUrl(): String = withContext(Dispatchers.IO) {
    DataStoreHelper.getPreferences(this@getIconsServiceEndpointUrl)[DataStoreHelper.iconUrlKey] ?: ""
}
