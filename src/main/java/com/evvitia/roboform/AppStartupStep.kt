package com.evvitia.roboform

import com.evvitia.roboform.web.WebViewFeatureFlags

suspend fun App.appStartupStep() {
    // Runs first, so the override is in place before stats are collected.
    WebViewFeatureFlags.loadDebugBridgeModeOverride(this)

    App.collectWebViewFeatureSupportStatsOnce(this)
}
