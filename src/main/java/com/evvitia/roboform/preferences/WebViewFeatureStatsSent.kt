/*
 * Reports once whether the WebView feature stats were marked as sent, reading on the IO
 * dispatcher.
 */
package com.evvitia.roboform.preferences

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

suspend fun isWebViewFeatureStatsSent(context: Context): Boolean = withContext(Dispatchers.IO) {
    // An absent key reads as false, so nothing stored counts as not sent.
    context.safeData.map { preferences ->
        preferences[webViewFeatureStatsSentKey] ?: false
    }.first()
}
