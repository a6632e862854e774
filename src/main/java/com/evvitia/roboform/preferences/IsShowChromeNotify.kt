/*
 * Reads the stored preferences and returns the show-Chrome-notify flag, or true when it was never
 * written.
 */
package com.evvitia.roboform.preferences

import android.content.Context

suspend fun isShowChromeNotify(context: Context): Boolean {
    val prefs = DataStoreHelper.getPreferences(context)
    return prefs[DataStoreHelper.showChromeNotifyKey] ?: true
}
