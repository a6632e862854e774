/*
 * Defines what web view clients call on their host. Through it they report load start, progress,
 * title, favicon, URL changes and page start and finish. They also hand off SSL errors, HTTP auth,
 * file choosing and JS alerts, and they read the origin and tab URLs or ask for a URL to be
 * loaded.
 */
package com.evvitia.roboform.web.webviewclients

import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.HttpAuthHandler
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebView

interface IClientsCallbacks {
    fun onLoadStart()
    fun getOriginUrl(): String
    fun getTabUrl(): String
    fun loadUrl(url: String)

    fun onFavicon(favicon: Bitmap)
    fun onSslError(handler: SslErrorHandler?, error: SslError?)
    fun onFileChooser(filePathCallback: ValueCallback<Array<Uri>>?)
    fun onHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?)
    fun onPageFinished(view: WebView?, url: String?)
    fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?)
    fun onUrlChanged(url: String)
    fun onJsAlert(url: String?, message: String?, result: JsResult?): Boolean
    fun onDetach()

    fun setTitle(title: String?)
    fun setLoadProgress(progress: Int)
}
