/*
 * Checks local network access when loadingFlag is set, and on denial stops with a toast without
 * running the callback. It then makes sure the web auth manager's bridge is registered for the
 * current auth origin. Finally it either reloads the auth page after resetting the page state, or
 * only records the WebView's current URL with the manager.
 */
package com.evvitia.roboform.setup.fragments

import com.evvitia.roboform.preferences.Preferences
import com.evvitia.roboform.setup.webauth.NewAuthBridgeManager
import unnamed.RoboFormUrls
import unnamed.StringIds
import unnamed.ToastHelper

internal suspend fun NewLoginFragment.loadPageCoroutine(forceReload: Boolean, callback: (() -> Unit)?) {
    if (loadingFlag) {
        val permHandler = permissionViewModel
        val isAccessGranted = permHandler.ensureAccess(
            requireContext(),
            Preferences.getEverywhereServerAddress(requireContext())?.takeIf {
                Preferences.isUseSpecifiedEverywhereServer() },
            false
        )

        // Returning here skips the callback at the end, so callers get no completion signal on
        // denial.
        if (!isAccessGranted) {
            setActivityFlag(false)
            val error = getString(StringIds.local_network_access_denied,
                Preferences.getEverywhereServerAddress(requireContext()).orEmpty())
            ToastHelper.showShortToast(context, error)
            return
        }
    }

    val webView = activeWebView
    if (webView != null) {
        val manager = webAuthManager

        // Register bridge on the WebView, re-registering it when the target origin changed
        manager?.let {
            // A null auth origin becomes the wildcard "*", and that value is compared with the
            // origin the bridge was registered with.
            val targetOrigin = NewAuthBridgeManager.getAuthOrigin() ?: "*"
            if (!it.bridgeInstalled) {
                it.registerBridge()
            } else if (it.targetOrigin != targetOrigin) {
                // Bridge registered with wrong origin — re-register
                it.unregisterBridge()
                it.registerBridge()
            }
        }

        // Reloads when forced, after an error hit the auth page, or when the current URL is not a local
        // auth page. Otherwise only the manager's page URL is updated.
        if (forceReload || authViewModel.pageState.hasError || !RoboFormUrls.isAuthUrl(webView.url)) {
            activeWebView?.let {
                biometricPending = true
                pageLoaded = false
                authViewModel.pageState.hasError = false

                webAuthManager?.setPageUrl(NewAuthBridgeManager.AUTH_PAGE_URL)
                // Removing the earlier posted task keeps a stale delayed load from firing after
                // this new load.
                pendingWebViewTask?.let { task -> it.removeCallbacks(task) }
                pendingWebViewTask = null
                biometricRequested = false

                // In isolated world mode with no load in progress, the load is posted after
                // retryDelayMs, which onViewCreatedMenuCoroutine sets. Otherwise the URL loads at
                // once.
                if (!authViewModel.pageLoading && !biometricRequested &&
                    webAuthManager?.isIsolatedWorldMode() == true) {
                    biometricRequested = true
                    pendingWebViewTask = AuthPageLoadTask(this, it)
                    it.postDelayed(pendingWebViewTask!!, retryDelayMs)
                } else {
                    it.loadUrl(NewAuthBridgeManager.AUTH_PAGE_URL)
                }
            }
        } else {
            webAuthManager?.setPageUrl(webView.url)
        }
    }
    // Also reached when there is no active WebView.
    callback?.invoke()
}
