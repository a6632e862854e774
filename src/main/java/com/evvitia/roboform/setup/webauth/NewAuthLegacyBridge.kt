package com.evvitia.roboform.setup.webauth

import android.webkit.JavascriptInterface
import com.evvitia.lib_util.util.logs.RfLogger
import kotlinx.coroutines.runBlocking

/**
 * The JavaScript interface of the legacy bridge mode (rfNewAuthLegacyBridge): one synchronous
 * invoke per request, answered with the dispatcher's response JSON.
 */
class NewAuthLegacyBridge(private val manager: NewAuthBridgeManager) {
    @JavascriptInterface
    fun invoke(rawRequest: String?): String {
        return try {
            // Called on a WebView background thread, so blocking here does not block the UI.
            runBlocking { manager.jsBridge.dispatch(rawRequest) }
        } catch (throwable: Throwable) {
            RfLogger.logErrorToCloud("NewAuthBridgeManager", "Legacy new auth bridge failed", throwable)
            // A null id means the page script's complete() ignores this reply.
            NewAuthBridgeManager.buildResponseJson(
                manager, null, false, null, throwable.message ?: "Bridge request failed", 0
            )
        }
    }
}
