package com.evvitia.roboform.main.startpage

import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.web.WebViewFeatureFlags
import com.evvitia.roboform.web.bridge.BrowserBridgeMode

// Bridge mode: the stored override wins; otherwise the default from
// WebViewFeatureFlags. The options menu is refreshed afterwards.
private suspend fun NewStartPageFragment.refreshBridgeMode() {
    // With no context attached, the stored override can't be read, so the WebViewFeatureFlags
    // default applies.
    browserBridgeMode = context?.let { ctx ->
        DataStoreHelper.getBrowserBridgeModeOverride(ctx) ?: WebViewFeatureFlags.bridgeModeOverride
    } ?: WebViewFeatureFlags.bridgeModeOverride
    // No activity means no menu refresh.
    activity?.invalidateOptionsMenu()
}
