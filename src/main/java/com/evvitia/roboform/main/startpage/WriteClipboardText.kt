/*
 * Copies text from a command array to the clipboard.
 */
package com.evvitia.roboform.main.startpage

import org.json.JSONArray
import unnamed.ClipboardHelper
import unnamed.unwrapJsonArray

internal fun StartPageNativeBridgeManager.writeClipboardText(commandArray: JSONArray?) {
    val payloadArray = commandArray.unwrapJsonArray() ?: JSONArray()
    // Accepts either text as the first element or text inside a nested first array, and falls back
    // to an empty string.
    val text = when (val value = payloadArray.opt(0)) {
        is JSONArray -> value.optString(0, "")
        else -> payloadArray.optString(0, "")
    }
    ClipboardHelper.copyToClipboardSimple(webView.context, text)
}
