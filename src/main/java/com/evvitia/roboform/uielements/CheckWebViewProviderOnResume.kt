/*
 * On resume, refreshes the WebView provider and resets the user agent. After a provider change it
 * re-runs the engine update prompt, dropping any dialog left from the old engine, and recreates
 * the activity if a restart was pending. The change and restart flags on WebViewLoader are read
 * and cleared together under its lock.
 */
package com.evvitia.roboform.uielements

import com.evvitia.roboform.util.WebUtils
import com.evvitia.roboform.web.WebViewEngineUpdatePrompt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.WebViewEngineUpdateDialog
import unnamed.WebViewLoader

internal suspend fun ProtectedFragmentsActivity.checkWebViewProviderOnResume() {
    if (WebViewLoader.updateProvider(applicationContext)) {
        WebUtils.resetUserAgent()
    }
    // Because the flag is tested and cleared under one lock, only one caller acts on a given
    // provider change.
    val providerUpdated = synchronized(WebViewLoader) {
        if (!WebViewLoader.providerUpdated) return@synchronized false
        WebViewLoader.providerUpdated = false
        true
    }
    if (!providerUpdated) return

    val restart = synchronized(WebViewLoader) {
        if (!WebViewLoader.pendingRestart) return@synchronized false
        WebViewLoader.pendingRestart = false
        true
    }
    WebUtils.resetUserAgent()
    // With no available provider, no UI work runs, yet both flags are already cleared.
    if (WebViewLoader.providerState.isAvailable()) {
        withContext(Dispatchers.Main) {
            // A prompt still showing for the old engine is dismissed; the prompt then decides
            // afresh for the new provider (it shows at most once per process).
            (supportFragmentManager.findFragmentByTag("WebViewEngineUpdateDialog") as? WebViewEngineUpdateDialog)
                ?.dismissAllowingStateLoss()

            WebViewEngineUpdatePrompt.showIfRequired(this@checkWebViewProviderOnResume)
            if (restart && !isFinishing && !isDestroyed) {
                recreate()
            }
        }
    }
}
