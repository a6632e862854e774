package com.evvitia.roboform.web.webviewclients

import android.webkit.WebView

/**
 * Gets a WebView ready to load a failed page again: whatever load is still running is stopped,
 * so the retry starts from a clean state.
 */
class WebViewRetryHelper private constructor() {

    fun prepareRetry(view: WebView, url: String) {
        view.stopLoading()
    }

    companion object {
        @JvmStatic
        val instance = WebViewRetryHelper()
    }
}
