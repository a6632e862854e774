/*
 * Stores the chosen bridge mode in the data store when a context exists, sets the in-memory
 * override, refreshes the options menu, then tears down the login fragment if its host is a
 * LockActivity.
 */
package com.evvitia.roboform.setup.fragments

import com.evvitia.roboform.main.ui.LockActivity
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.web.RoboFormFeatureFlags
import com.evvitia.roboform.web.bridge.BrowserBridgeMode

internal suspend fun NewLoginFragment.applyBridgeModeSelection(selected: BrowserBridgeMode) {
    val appContext = context
    if (appContext != null) {
        DataStoreHelper.setBrowserBridgeModeOverride(appContext, selected)
    }

    // Set even when there is no context, so the in-memory override still holds the selection.
    RoboFormFeatureFlags.bridgeModeOverride = selected
    activity?.invalidateOptionsMenu()

    val hostActivity = activity ?: return
    if (hostActivity is LockActivity) {
        hostActivity.tearDownNewLoginFragment()
    }
}
