package com.evvitia.roboform.main.startpage

import android.content.Context
import kotlinx.coroutines.delay
import unnamed.ClipboardAccessor
import unnamed.ClipboardHelper

internal suspend fun StartPageNativeBridgeManager.clearTextInClipboardAfterDelay(
    delaySeconds: Double,
    expectedText: String
) {
    val webView = this.webView
    // Negative delays are clamped to zero; 1.5 seconds becomes 1500 ms, and fractions of a
    // millisecond are truncated.
    val safeDelaySeconds = if (delaySeconds < 0.0) 0.0 else delaySeconds
    delay((safeDelaySeconds * 1000.0).toLong())

    val context: Context = webView.context
    val clipboard = ClipboardAccessor(context, 15)
    var currentText: CharSequence? = ""
    try {
        currentText = clipboard.readText()
    } catch (e: Throwable) {
        // A failed clipboard read is treated as empty text
    }
    val current = if (currentText != null && currentText.length != 0) currentText.toString() else ""
    // Only clear the clipboard if it still holds the text that was copied
    if (current == expectedText) {
        ClipboardHelper.putClipData(webView.context, "")
    }
}
