package com.evvitia.roboform.setup.fragments

import android.webkit.WebView

/** Told when NewLoginFragment has set up a new auth WebView (NewLoginFragment.webViewCallback). */
fun interface AuthWebViewCallback {
    fun onWebViewCreated(webView: WebView)
}
