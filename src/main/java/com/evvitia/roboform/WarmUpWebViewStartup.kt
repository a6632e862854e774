package com.evvitia.roboform

import android.os.SystemClock
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.StartupTrace
import unnamed.WebViewLoader
import unnamed.fp6
import unnamed.j78

internal suspend fun warmUpWebViewStartup(
    app: App,
    onDone: OnceStartupRunner,
) {
    try {
        val startedAt = SystemClock.elapsedRealtime()
        val appContext = app.applicationContext
        val abiOk = WebViewLoader.preflight(appContext)
        StartupTrace.logDebug(
            "WebView ABI preflight result=$abiOk duration=${SystemClock.elapsedRealtime() - startedAt}ms",
        )
        // When the ABI preflight fails, the warmup is skipped but onDone still runs, so startup
        // continues.
        if (!abiOk) {
            StartupTrace.logDebug(
                "WebView startup warmup skipped state=${WebViewLoader.providerState}",
            )
            onDone()
            return
        }

        withContext(Dispatchers.Main) {
            val bridgeExecutor = WebViewExecutor(onDone = onDone)
            val startUpConfig = j78(bridgeExecutor)
            val startUpContext = app.applicationContext
            val startUpCallback = { onDone() }
            // Start WebView up in the background on the startup executor.
            bridgeExecutor.execute(fp6(startUpConfig, startUpCallback, startUpContext, 15))
        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation propagates; it is not treated as a load failure and
        // onDone is not called.
        throw e
    } catch (e: Throwable) {
        // Any other failure is handed to WebViewLoader, and onDone still runs so startup is not
        // left waiting.
        StartupTrace.logError("WebView startup warmup", e)
        WebViewLoader.handleLoadFailure(e)
        onDone()
    }
}
