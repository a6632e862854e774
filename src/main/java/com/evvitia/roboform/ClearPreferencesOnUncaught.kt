/*
 * Tells DataStoreHelper that a crash was detected, and does nothing when the application context
 * is null.
 */
package com.evvitia.roboform

import com.evvitia.roboform.preferences.DataStoreHelper

internal suspend fun App.clearPreferencesOnUncaught() {
    val appCtx = applicationContext ?: return
    DataStoreHelper.crashDetected(appCtx)
}
