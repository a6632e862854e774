package com.evvitia.roboform.web

import androidx.webkit.WebViewFeature
import unnamed.WebViewLoader

/**
 * WebView feature checks for the new-auth bridge (NewAuthBridgeManager). isSupported goes through
 * RoboFormFeatureFlags (so a test build's bridge-mode override applies); isFeatureSupported asks
 * the WebView alone. A feature the served androidx.webkit does not know counts as unsupported.
 */
object WebFeatures {
    @JvmStatic
    fun isSupported(feature: String): Boolean = RoboFormFeatureFlags.isBridgeFeatureEnabled(feature)

    @JvmStatic
    fun isFeatureSupported(feature: String): Boolean =
        WebViewLoader.providerState.isAvailable() &&
            runCatching { WebViewFeature.isFeatureSupported(feature) }.getOrDefault(false)
}
