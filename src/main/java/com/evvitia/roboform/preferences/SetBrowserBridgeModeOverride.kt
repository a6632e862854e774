/*
 * Saves or clears the browser bridge mode override through applyEdits under
 * browserBridgeModeOverrideKey.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import com.evvitia.roboform.web.bridge.BrowserBridgeMode

suspend fun DataStoreHelper.setBrowserBridgeModeOverride(context: Context, mode: BrowserBridgeMode?) {
    applyEdits(context) {
        if (mode == null) {
            d(browserBridgeModeOverrideKey)
        } else {
            // The enum ordinal is stored, so reordering BrowserBridgeMode entries changes what
            // saved values mean.
            e(browserBridgeModeOverrideKey, mode.ordinal)
        }
    }
}
