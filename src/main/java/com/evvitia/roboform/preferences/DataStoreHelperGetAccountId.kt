/*
 * Reads the stored account id on the IO dispatcher, giving an empty string when no value is
 * stored.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getAccountId(): String = withContext(Dispatchers.IO) {
    DataStoreHelper.getPreferences(this@getAccountId)[DataStoreHelper.accountIdKey] ?: ""
}
