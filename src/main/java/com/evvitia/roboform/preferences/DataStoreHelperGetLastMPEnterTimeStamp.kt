/*
 * Reads the last MP enter timestamp on the IO dispatcher; when unset, the current time in
 * milliseconds is returned.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getLastMPEnterTimeStamp(): Long = withContext(Dispatchers.IO) {
    DataStoreHelper.getPreferences(this@getLastMPEnterTimeStamp)[DataStoreHelper.lastMpTimeStampKey]
        ?: System.currentTimeMillis()
}
