/*
 * Stores a Boolean under the needCheckConnect key in the preferences DataStore, on the caller's
 * dispatcher.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import androidx.datastore.preferences.core.edit

internal suspend fun Context.setNeedCheckConnect(value: Boolean) {
    dataStoreFor().edit { it[needCheckConnect] = value }
}
