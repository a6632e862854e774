/*
 * Reads the last reported password recovery flag on the IO dispatcher; no default is applied, so
 * an absent key gives null.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getLastReportedPasswordRecovery(): Boolean? = withContext(Dispatchers.IO) {
    DataStoreHelper.getPreferences(this@getLastReportedPasswordRecovery)[DataStoreHelper.lastReportedPasswordRecoveryKey]
}
