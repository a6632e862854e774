package com.evvitia.roboform.main.startpage

import android.content.Context
import android.webkit.WebView

/**
 * A WebView for the start page; queued messages wait until its content loads.
 */
class StartPageWebView(context: Context) : WebView(context) {

    // Marks the content as loaded and sends the messages queued until then.
    private val loadedCallback = {
        contentLoaded = true
        flushPendingMessages()
    }
}
