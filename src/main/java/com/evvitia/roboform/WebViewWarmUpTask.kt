/*
 * Runs a WebView warm-up task; cancellation is rethrown, while other failures are logged, passed
 * to WebViewLoader, then onFailure runs.
 */
package com.evvitia.roboform

import java.util.concurrent.CancellationException
import unnamed.StartupTrace
import unnamed.WebViewLoader

fun runWebViewWarmUpTask(task: Runnable, onFailure: () -> Unit) {
    try {
        task.run()
    } catch (e: CancellationException) {
        throw e
    } catch (t: Throwable) {
        StartupTrace.logError("WebView startup warmup task", t)
        WebViewLoader.handleLoadFailure(t)
        onFailure()
    }
}
