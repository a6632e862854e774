package com.evvitia.roboform

import androidx.annotation.Keep

/**
 * Emitted when the system WebView/Chrome engine needs to be updated.
 *
 * Fields:
 * - resId: String resource id for message.
 * - url: Play Store URL to update the engine.
 */
@Keep
data class WebViewUpdateEvent(val resId: Int, val url: String)
