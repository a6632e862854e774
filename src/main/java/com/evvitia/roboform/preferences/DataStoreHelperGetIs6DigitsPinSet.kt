/*
 * Reads the stored 6-digit PIN flag on the IO dispatcher, treating a missing value as false.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getIs6DigitsPinSet(): Boolean = withContext(Dispatchers.IO) {
    DataStoreHelper.getPreferences(this@getIs6DigitsPinSet)[DataStoreHelper.is6DigitsPinSetKey] ?: false
}
