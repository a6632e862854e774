package com.evvitia.roboform.uielements

import com.evvitia.roboform.util.WebUtils
import com.evvitia.roboform.web.WebViewEnginePrompts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.WebViewEngineUpdateDialog
import unnamed.WebViewLoader

internal suspend fun ProtectedFragmentsActivity.checkWebViewProviderOnResume() {
    if (WebViewLoader.updateProvider(applicationContext)) {
        WebUtils.resetUserAgent()
    }
    // Read and clear the flag under one lock so only one caller handles each provider update.
    val providerUpdated = synchronized(WebViewLoader) {
        if (!WebViewLoader.providerUpdated) return@synchronized false
        WebViewLoader.providerUpdated = false
        true
    }
    if (!providerUpdated) return

    // The restart flag is consumed here even when the provider turns out to be unusable below.
    val restart = synchronized(WebViewLoader) {
        if (!WebViewLoader.pendingRestart) return@synchronized false
        WebViewLoader.pendingRestart = false
        true
    }
    WebUtils.resetUserAgent()
    if (WebViewLoader.providerState.isAvailable()) {
        // Both prompt flags are reset so the engine prompt can be shown again after the update.
        withContext(Dispatchers.Main) {
            WebViewEnginePrompts.engineDialogShown = false
            WebViewEnginePrompts.blockingDialogShown = false
            (supportFragmentManager.findFragmentByTag("WebViewEngineUpdateDialog") as? WebViewEngineUpdateDialog)
                ?.onStartGuarded()

            WebViewEnginePrompts.showWebViewEnginePrompt(this@checkWebViewProviderOnResume)
            // Skip recreate on an activity that is already finishing or destroyed.
            if (restart && !isFinishing && !isDestroyed) {
                recreate()
            }
        }
    }
}
