package com.evvitia.roboform.web

import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.SslErrorHandler
import android.webkit.WebView
import com.evvitia.roboform.web.data.LoadError
import com.evvitia.roboform.web.webviewclients.WebViewCallbacks

/** Page events the WebView clients hand to RFWebView. */
interface WebViewEventListener : WebViewCallbacks {
    fun onPageStarted(view: WebView, url: String, favicon: Bitmap?)
    fun onPageCommitVisible()
    fun onPageFinished(view: WebView, url: String)
    fun onLoadError(loadError: LoadError)
    fun onHttpError(loadError: LoadError)
    fun onReceivedSslError(handler: SslErrorHandler, error: SslError)
    fun onReceivedAuthRequest(view: WebView, handler: HttpAuthHandler, host: String, realm: String)
    fun onEnterFullscreen()
    fun onExitFullscreen()
}
