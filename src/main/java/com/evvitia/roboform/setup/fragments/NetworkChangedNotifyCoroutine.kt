/*
 * Calls the page's window.networkChanged() when a WebView exists; isConnected goes to the result
 * callback, not the script.
 */
package com.evvitia.roboform.setup.fragments

import unnamed.NetworkChangedCallback

internal fun NewLoginFragment.networkChangedNotifyCoroutine(isConnected: Boolean) {
    val webView = activeWebView ?: return
    NewLoginFragment.evaluateScript(webView, "window.networkChanged();", NetworkChangedCallback(isConnected))
}
