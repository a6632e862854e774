/*
 * Warms up WebView during app startup and signals the onDone runner when work is skipped or fails.
 * An ABI preflight gates everything. On success, a WebViewExecutor wrapping onDone is built on the
 * main thread, and WebView start-up is posted to it with a callback that invokes onDone.
 */
package com.evvitia.roboform

import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.BuildFlags
import unnamed.StartupTrace
import unnamed.WebViewLoader
import unnamed.WebViewStartUp

internal suspend fun warmUpWebViewStartup(
    app: App,
    onDone: OnceStartupRunner,
) {
    try {
        val startedAt = SystemClock.elapsedRealtime()
        val appContext = app.applicationContext
        val abiOk = BuildFlags.INSTANCE.preflight(appContext)
        StartupTrace.logDebug(
            "WebView ABI preflight result=$abiOk duration=${SystemClock.elapsedRealtime() - startedAt}ms",
        )
        // A failed preflight skips start-up, logs the loader's provider state and signals onDone
        // directly.
        if (!abiOk) {
            StartupTrace.logDebug(
                "WebView startup warmup skipped state=${WebViewLoader.providerState}",
            )
            onDone()
            return
        }

        // The executor, config and start-up request are all created on the main dispatcher.
        withContext(Dispatchers.Main) {
            val bridgeExecutor = WebViewExecutor(onDone)
            val startUpConfig = WebViewStartUp.Config(bridgeExecutor)
            val startUpContext = app.applicationContext
            val startUpCallback = { onDone() }
            // Start WebView up in the background on the startup executor.
            bridgeExecutor.execute(Runnable {
                WebViewStartUp.startUpWebView(startUpContext, startUpConfig) { startUpCallback() }
            })
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown untouched, so this path neither logs nor calls onDone.
        throw e
    } catch (e: Throwable) {
        // Any other failure is logged and reported to WebViewLoader, and onDone still runs so the
        // runner is signalled here too.
        StartupTrace.logError("WebView startup warmup", e)
        WebViewLoader.handleLoadFailure(e)
        onDone()
    }
}
