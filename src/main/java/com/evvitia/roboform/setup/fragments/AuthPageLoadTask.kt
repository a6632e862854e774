package com.evvitia.roboform.setup.fragments

import android.webkit.WebView
import com.evvitia.roboform.setup.webauth.NewAuthBridgeManager
import unnamed.WebViewLoader

/**
 * The deferred auth page load of the log-in screen in isolated-world mode, posted by
 * LoadPageCoroutine with retryDelayMs.
 */
internal class AuthPageLoadTask(
    private val fragment: NewLoginFragment,
    private val view: WebView
) : Runnable {

    override fun run() {
        // These flags are reset before the early returns, so they are cleared even when no
        // page is loaded.
        fragment.biometricRequested = false
        fragment.pendingWebViewTask = null
        // Nothing is loaded when no auth manager exists or after the renderer is gone.
        if (fragment.webAuthManager == null || fragment.rendererGone) {
            return
        }
        // Nor while the WebView provider is not usable.
        if (!WebViewLoader.providerState.isAvailable()) {
            return
        }
        // pageLoading is set before the load starts, so it is already true when the
        // page callbacks begin.
        fragment.authViewModel.pageLoading = true
        view.loadUrl(NewAuthBridgeManager.AUTH_PAGE_URL)
    }
}
