package com.evvitia.roboform

import java.util.concurrent.CancellationException
import unnamed.StartupTrace
import unnamed.WebViewLoader

/**
 * Non-fatal: a failure is logged and startup continues.
 */
fun App.preflightWebViewAbi() = try {
    WebViewLoader.preflight(applicationContext)
} catch (e: CancellationException) {
    // Cancellation is rethrown so it isn't logged as an ordinary preflight failure.
    throw e
} catch (t: Throwable) {
    StartupTrace.logError("WebView ABI early preflight", t)
}
