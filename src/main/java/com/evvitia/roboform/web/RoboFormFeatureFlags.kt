package com.evvitia.roboform.web

import android.content.Context
import com.evvitia.roboform.AppCompanion
import com.evvitia.roboform.preferences.DataStoreHelper
import com.evvitia.roboform.web.bridge.BrowserBridgeMode
import java.util.concurrent.ConcurrentHashMap
import unnamed.Logger
import androidx.webkit.WebViewFeature
import unnamed.BuildFlags
import unnamed.WebViewLoader

internal object RoboFormFeatureFlags {
    /** Cleared by WebUtils.resetUserAgent, so a new WebView provider is asked again. */
    @JvmField
    val flagCache = ConcurrentHashMap<String, Boolean>()

    /**
     * Volatile because the override is written from a coroutine and read from any calling thread.
     */
    @Volatile
    var bridgeModeOverride: BrowserBridgeMode? = null

    fun isBridgeFeatureEnabled(feature: String): Boolean {
        // Without a WebView provider every feature reports false and WebViewFeatureSupport is
        // never called.
        if (!WebViewLoader.providerState.isAvailable()) return false

        // Read once, so one call sees a single override value.
        val mode = bridgeModeOverride
        // Non-test builds ignore any stored override.
        if (!AppCompanion.isTestBuild()) {
            return evaluateFlag(feature)
        }
        if (mode == null) return evaluateFlag(feature)

        // A forced bridge mode decides the bridge-related features; others use the real check.
        return when (feature) {
            "JS_INJECTION_IN_FRAME_AND_WORLD" -> mode == BrowserBridgeMode.ISOLATED_WORLD
            "DOCUMENT_START_SCRIPT" -> mode != BrowserBridgeMode.LEGACY_JS_INTERFACE
            "WEB_MESSAGE_LISTENER" -> mode != BrowserBridgeMode.LEGACY_JS_INTERFACE
            else -> evaluateFlag(feature)
        }
    }

    suspend fun loadDebugBridgeModeOverride(context: Context) {
        if (!AppCompanion.isTestBuild()) return

        try {
            bridgeModeOverride = DataStoreHelper.getBrowserBridgeModeOverride(context)
        } catch (tr: Throwable) {
            // On failure the previous override, initially null, stays in effect, and the error is
            // logged, not thrown.
            Logger.logErrorToCloud(TAG, "Failed to load bridge mode override", tr)
        }
    }

    fun evaluateFlag(feature: String): Boolean {
        if (!WebViewLoader.providerState.isAvailable()) return false

        // Only successful checks are cached. A failed check returns false and is retried on the
        // next call.
        flagCache[feature]?.let { return it }

        return runCatching {
            val enabled = WebViewFeature.isFeatureSupported(feature)
            // putIfAbsent keeps the first stored value when two threads evaluate the same feature
            // at once.
            flagCache.putIfAbsent(feature, enabled)
            enabled
        }.onFailure { tr ->
            BuildFlags.handleLoadFailure(tr)
        }.getOrDefault(false)
    }

    /**
     * The bridge mode in force: the debug override when one is set, otherwise the mode the
     * WebView's features allow (isolated world, then the web message listener, then the legacy
     * JS interface), as isBridgeFeatureEnabled maps modes to features.
     */
    fun getBrowserBridgeMode(): BrowserBridgeMode = bridgeModeOverride ?: when {
        evaluateFlag("JS_INJECTION_IN_FRAME_AND_WORLD") -> BrowserBridgeMode.ISOLATED_WORLD
        evaluateFlag("WEB_MESSAGE_LISTENER") -> BrowserBridgeMode.WEB_MESSAGE_LISTENER
        else -> BrowserBridgeMode.LEGACY_JS_INTERFACE
    }

    /** Sets the override the debug menu chose (it also stores it through DataStoreHelper). */
    fun setBrowserBridgeMode(mode: BrowserBridgeMode) {
        bridgeModeOverride = mode
    }

    private const val TAG = "WebViewFeatureFlags"
}
