/*
 * Handles a WebView provider update broadcast from a coroutine. It asks WebViewLoader to refresh
 * the provider and resets the user agent only when the provider changed.
 */
package com.evvitia.roboform

import android.content.BroadcastReceiver
import com.evvitia.roboform.util.WebUtils
import unnamed.WebViewLoader

internal suspend fun onReceiveProviderUpdate(
    app: App,
    pendingResult: BroadcastReceiver.PendingResult,
) {
    try {
        val applicationContext = app.applicationContext
        val providerChanged: Boolean = WebViewLoader.updateProvider(applicationContext)
        if (providerChanged) {
            WebUtils.resetUserAgent()
        }
    } finally {
        // Runs in finally so the broadcast's PendingResult is finished even if the update throws.
        pendingResult.finish()
    }
}
