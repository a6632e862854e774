package com.evvitia.roboform.preferences

import android.content.Context
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun Context.getBrowserBridgeModeOverride(): BrowserBridgeMode? = withContext(Dispatchers.IO) {
    val value = DataStoreHelper.getPreferences(this@getBrowserBridgeModeOverride)
        .get(DataStoreHelper.browserBridgeModeOverrideKey) ?: return@withContext null
    // The stored value is the mode's name; an unknown name gives null.
    BrowserBridgeMode.entries.find { it.name == value }
}
