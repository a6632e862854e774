package com.evvitia.roboform.web

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// Reloads the page once when the WebView's Java bridge reports an error
fun checkBridgeError(
    webView: RFWebView,
    message: String,
    jobRef: Ref.ObjectRef<Job?>,
    scope: CoroutineScope,
    loaded: Ref.BooleanRef
) {
    // Paused views and pages still starting are ignored; the marker text is matched
    // case-insensitively.
    if (!webView.paused && !webView.pageStarting && message.contains("ERROR:gin_java_bridge_dispatcher_host", true)) {
        // A pending check is cancelled, so a burst of errors yields one reload.
        jobRef.element?.cancel()
        jobRef.element = scope.launch(Dispatchers.Main) {
            delay(100)
            // Set before reloading, so later errors do nothing until the flag is reset.
            if (!loaded.element) {
                loaded.element = true
                webView.reload()
                delay(1500)
                loaded.element = false
            }
        }
    }
}
