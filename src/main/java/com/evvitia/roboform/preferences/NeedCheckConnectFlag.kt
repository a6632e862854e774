/*
 * Reads the stored needCheckConnectKey flag, falling back to Preferences.isNotConnected() when it
 * is unset.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun needCheckConnectFlag(context: Context) = DataStoreHelper.getPreferences(context)[DataStoreHelper.needCheckConnectKey] ?: Preferences.isNotConnected()
