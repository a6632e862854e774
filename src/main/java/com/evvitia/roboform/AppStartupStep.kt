/*
 * Loads the debug bridge mode override, then collects WebView feature support stats.
 */
package com.evvitia.roboform

import com.evvitia.roboform.web.RoboFormFeatureFlags

suspend fun App.appStartupStep() {
    RoboFormFeatureFlags.loadDebugBridgeModeOverride(this)

    App.collectWebViewFeatureSupportStatsOnce(this)
}
