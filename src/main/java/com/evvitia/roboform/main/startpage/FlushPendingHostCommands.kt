/*
 * Sends queued host-to-start-page commands to the web view one at a time, for as long as the host
 * is ready, a page session exists, the view is on the start page and the view is active. Each
 * command goes through a JavaScript wrapper around globalThis.rf_send_to_sp, and its callback is
 * told whether the page accepted it. A rejected or failed command is put back in the queue and
 * ends the loop, so a later flush can retry it.
 */
package com.evvitia.roboform.main.startpage

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

internal suspend fun StartPageNativeBridgeManager.flushPendingHostCommands(flushScope: CoroutineScope) {
    try {
        val view = webView
        while (
            hostReady &&
            pageSession != null &&
            onStartPage &&
            view.isActive
        ) {
            val queue = pendingHostCommands
            // Ordered commands go first, then keyed commands in insertion order
            val pending = (if (queue.orderedCommands.isNotEmpty()) {
                queue.orderedCommands.removeFirst()
            } else {
                queue.keyedCommands.keys.firstOrNull()?.let { queue.keyedCommands.remove(it) }
            }) ?: break
            val script = """
                        (function () {
                            var sendToStartPage = globalThis.rf_send_to_sp;
                            if (typeof sendToStartPage !== "function") {
                                console.error("Start page command bridge is not available");
                                return false;
                            }
                            sendToStartPage(${pending.payload.json});
                            return true;
                        })();
                    """.trimIndent()
            val scriptResult = CompletableDeferred<String?>()
            try {
                WebViewEvaluator.evaluateJavaScriptToView(view, script) { value -> scriptResult.complete(value) }
                // The script returns false when the bridge function is missing, so any result
                // other than the string "true" counts as a rejection.
                val accepted = scriptResult.await() == "true"
                if (!accepted) {
                    Logger.logWithFlags(
                        12,
                        "StartPageNativeBridgeManager",
                        "Host-to-start-page command was not accepted"
                    )
                    queue.enqueue(pending.payload.type, pending.payload.key, pending.payload)
                    pending.payload.callback?.invoke(false)
                    break
                }
                pending.payload.callback?.invoke(true)
            } catch (cancellation: CancellationException) {
                // Cancellation is rethrown before the generic catch, so it is not logged as a
                // failure and the command is not requeued.
                throw cancellation
            } catch (throwable: Throwable) {
                queue.enqueue(pending.payload.type, pending.payload.key, pending.payload)
                Logger.logErrorDetail("StartPageNativeBridgeManager", "Host-to-start-page command dispatch failed", throwable)
                pending.payload.callback?.invoke(false)
                break
            }
        }
    } finally {
        // Another flush may have replaced flushJob by now, and this identity check keeps this
        // coroutine from clearing the newer job.
        if (flushJob === flushScope.coroutineContext[Job]) {
            flushJob = null
        }
    }
}
