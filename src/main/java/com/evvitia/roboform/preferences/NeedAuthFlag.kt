/*
 * Reads the stored needAuthKey flag, falling back to Preferences.isNotConnected() when it is
 * unset.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun needAuthFlag(context: Context) = DataStoreHelper.getPreferences(context)[DataStoreHelper.needAuthKey] ?: Preferences.isNotConnected()
