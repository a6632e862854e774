package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

suspend fun getNeedAuth(context: Context): Boolean{
    // One snapshot only; the fallback applies only when the key is absent.
    return DataStore.getSafeDataFor(context).map { pref ->
        // Falls back to the default from the app's Preferences when nothing is stored
        pref[DataStoreHelper.needAuthKey] ?: Preferences.defaultNeedAuth()
    }.first()
}
