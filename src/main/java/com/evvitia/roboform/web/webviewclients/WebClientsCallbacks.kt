package com.evvitia.roboform.web.webviewclients

import android.content.Intent

/** What the url handling of RfWebViewClientHelper asks of the page: to start an outside app. */
fun interface WebClientsCallbacks {
    fun startExternalActivity(intent: Intent)
}
