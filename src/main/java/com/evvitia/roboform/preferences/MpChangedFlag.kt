/*
 * Reads the stored mpChangedKey flag, treating a missing value as false.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun mpChangedFlag(context: Context) = DataStoreHelper.getPreferences(context)[DataStoreHelper.mpChangedKey] ?: false
