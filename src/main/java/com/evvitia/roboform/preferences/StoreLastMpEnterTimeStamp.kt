/*
 * Suspends while the given timestamp is written unchanged under the last-MP key through
 * DataStoreHelper.applyEdits.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun storeLastMPEnterTimeStamp(context: Context, timeStamp: Long) {
    DataStoreHelper.applyEdits(context) { prefs ->
        prefs[DataStoreHelper.lastMpTimeStampKey] = timeStamp
    }
}
