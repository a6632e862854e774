package com.evvitia.roboform.web.webviewclients

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/** The page side of RFWebChromeClient. */
interface WebViewCallbacks : WebClientsCallbacks {
    /** window.close() of a tab the page itself opened; true when such a tab was closed. */
    fun closeWebCreatedTab(): Boolean
    fun handleConsoleMessage(message: String?)
    /** True when the url was opened in a new tab. */
    fun openInNewTab(url: String): Boolean
    fun setFavicon(icon: Bitmap)
    fun setLoadProgress(progressInPercent: Int)
    fun setTitle(title: String)
    fun showFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    )
    /** Follows WebChromeClient.onJsAlert: true means result is confirmed or cancelled later. */
    fun showJsAlert(url: String, message: String, result: JsResult): Boolean
}
