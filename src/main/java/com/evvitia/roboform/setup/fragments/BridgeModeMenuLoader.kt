package com.evvitia.roboform.setup.fragments

import android.view.Menu
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.web.RoboFormFeatureFlags

internal suspend fun NewLoginFragment.loadBridgeModeForMenu(menu: Menu) {
    // Without a context or a stored value, the in-memory override is used.
    val bridgeMode = context
        ?.let { ctx -> DataStoreHelper.getBrowserBridgeModeOverride(ctx) }
        ?: RoboFormFeatureFlags.bridgeModeOverride

    // The menu shows the stored choice, which takes precedence over the in-memory flag when both
    // exist.
    NewLoginFragment.updateBridgeModeMenu(this, menu, bridgeMode)
}
