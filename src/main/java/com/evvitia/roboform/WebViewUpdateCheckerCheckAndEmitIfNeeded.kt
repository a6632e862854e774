/*
 * Emits a WebView update prompt when the provider is ready and an update is required, choosing a
 * Chrome or WebView message and Play Store search link from the installed provider package. Once
 * updateChecked is set, later calls skip straight to returning events, which is returned on every
 * path so callers can collect it.
 */
package com.evvitia.roboform

import android.content.Context
import com.evvitia.roboform.util.WebUtils
import kotlinx.coroutines.flow.SharedFlow
import unnamed.PreferenceStore
import unnamed.StringResourceIds2
import unnamed.WebViewConfig
import unnamed.WebViewLoader

suspend fun WebViewUpdateChecker.checkAndEmitIfNeeded(context: Context): SharedFlow<WebViewUpdateEvent> {
    if (!WebViewLoader.providerState.isReady()) return events
    if (!updateChecked && WebUtils.isWebViewUpdateRequired()) {
        PreferenceStore.sharedPreferences.edit().putBoolean(
            "updateChromiumRequest", false
        ).apply()
        updateChecked = true
        val packageName = WebViewLoader.getProviderPackageName(context)
        val isChrome = packageName != null && packageName in WebViewConfig.chromePackages
        // If the provider is no longer ready after the package lookup, nothing is emitted, and
        // because updateChecked is already set, later calls skip the prompt as well.
        if (!WebViewLoader.providerState.isReady()) return events
        val resId = if (isChrome) StringResourceIds2.outdatedChromeEngine else StringResourceIds2.outdatedWebviewEngine
        val url = if (isChrome) "https://play.google.com/store/search?q=Chrome&c=apps"
        else "https://play.google.com/store/search?q=WebView&c=apps"
        updateEvents.emit(WebViewUpdateEvent(resId, url))
    }
    return events
}
