package com.evvitia.roboform.preferences

import android.content.Context
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

/**
 * Returns the stored override for the browser-bridge mode, or null when no
 * override is stored or the stored index matches no mode.
 */
internal object BrowserBridgeModeRead {
    suspend operator fun invoke(context: Context): BrowserBridgeMode? {
        val ordinal = DataStore.getSafeDataFor(context)
            .map { it.get(DataStore.getBrowserBridgeModeOverrideKey()) }
            .first() ?: return null
        // The stored value is a position in BrowserBridgeMode.entries, so reordering or inserting
        // entries changes which mode an already saved index selects.
        return BrowserBridgeMode.entries.getOrNull(ordinal)
    }
}
