/*
 * Reads the stored needSyncKey flag, treating a missing value as false.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun needSyncFlag(context: Context) = DataStoreHelper.getPreferences(context)[DataStoreHelper.needSyncKey] ?: false
