/*
 * Applies a chosen browser bridge mode in three places: the DataStore override, the process-wide
 * WebViewFeatureFlags value and the fragment's own bridgeMode field. The DataStore write is
 * skipped when the fragment has no context, but the in-memory values are still set. The options
 * menu is then invalidated so it redraws for the new mode.
 */
package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.web.WebViewFeatureFlags
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import kotlinx.coroutines.CoroutineScope

internal class BridgeModeSelectedCoroutine(
    private val fragment: NewStartPageFragment,
    private val mode: BrowserBridgeMode
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(cs: CoroutineScope) {
        fragment.context?.let {
            DataStoreHelper.setBrowserBridgeModeOverride(it, mode)
        }
        WebViewFeatureFlags.bridgeModeOverride = mode

        fragment.bridgeMode = mode
        fragment.activity?.invalidateOptionsMenu()
    }
}
