package com.evvitia.roboform

import android.content.Context
import com.evvitia.roboform.util.WebUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.withContext
import unnamed.PreferenceStore
import unnamed.WebViewLoader

/**
 * Checks once per process whether the system WebView (or Chrome) engine is outdated and, if so,
 * emits one [WebViewUpdateEvent] on [updateFlow]. Screens collect [updateFlow] while started.
 */
object WebViewUpdateChecker {

    // No replay and no buffer: an event emitted while nobody collects is dropped, so collectors
    // subscribe before the check runs.
    private val updateEvents = MutableSharedFlow<WebViewUpdateEvent>(0, 0, BufferOverflow.SUSPEND)

    @JvmField
    val updateFlow: SharedFlow<WebViewUpdateEvent> = updateEvents.asSharedFlow()

    @JvmField
    @Volatile
    var updateChecked: Boolean = false

    suspend fun checkAndEmitIfNeeded(context: Context): SharedFlow<WebViewUpdateEvent> = withContext(Dispatchers.Default) {
        // Until the WebView provider is usable nothing is checked or emitted and updateChecked
        // stays false, so a later call checks again.
        if (!WebViewLoader.providerState.isAvailable()) return@withContext updateFlow
        if (!updateChecked && WebUtils.isWebViewUpdateRequired()) {
            PreferenceStore.sharedPreferences.edit().putBoolean("updateChromiumRequest", false).apply()
            updateChecked = true
            val packageName = WebViewLoader.getProviderInfo(context)?.packageName
            // A null package name counts as WebView.
            val isChrome = packageName != null && packageName.contains(".chrome")
            // Availability is checked again after the package lookup. If it is lost here,
            // updateChecked is already true and nothing is emitted.
            if (!WebViewLoader.providerState.isAvailable()) return@withContext updateFlow
            val resId = if (isChrome) R.string.outdatedChromeEngine else R.string.outdatedWebviewEngine
            val url = if (isChrome) "https://play.google.com/store/search?q=Chrome&c=apps"
            else "https://play.google.com/store/search?q=WebView&c=apps"
            updateEvents.emit(WebViewUpdateEvent(resId, url))
        }
        updateFlow
    }
}
