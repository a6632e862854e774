/*
 * Dispatches a web message and posts the reply only if the coroutine is still active, the host is
 * ready, the view is on the start page and the message version has not changed.
 */
package com.evvitia.roboform.main.startpage

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun StartPageNativeBridgeManager.runWebMessageBridge(
    message: String,
    messageVersion: Long,
    sequence: Long,
    callback: ReplyProxy
) {
    val responseJson = dispatcher.dispatchPayload(message, messageVersion, sequence)
    coroutineContext.ensureActive()
    if (hostReady && messageVersion == this.messageVersion && onStartPage) {
        callback.postMessage(responseJson)
    }
}
