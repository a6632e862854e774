/*
 * Gives page JavaScript a synchronous invoke method that blocks on the manager's legacy dispatch
 * and returns that call's JSON response.
 */
package com.evvitia.roboform.main.startpage

import android.webkit.JavascriptInterface
import kotlinx.coroutines.runBlocking

class LegacyBridge(private val manager: StartPageNativeBridgeManager) {

    @JavascriptInterface
    fun invoke(payloadJson: String?): String? {
        return runCatching {
            runBlocking {
                manager.legacyBridgeDispatch(payloadJson)
            }
        }.getOrElse { throwable ->
            Logger.logErrorDetail("StartPageNativeBridgeManager", "Legacy start page bridge failed", throwable)
            // Any exception becomes a failure response with no message id, carrying the exception
            // message or a default text.
            manager.buildResponseJson(messageId = null, success = false, error = throwable.message ?: "Bridge request failed")
        }
    }
}
