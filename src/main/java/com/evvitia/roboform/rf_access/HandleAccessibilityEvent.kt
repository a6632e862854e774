/*
 * Routes an incoming accessibility event either through fillCallback with an optional key, or
 * straight to processAccessibilityEvent. The event is recycled afterwards in every case.
 */
package com.evvitia.roboform.rf_access

import android.os.Build
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityEvent.CONTENT_CHANGE_TYPE_TEXT
import android.view.accessibility.AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
import com.evvitia.roboform.autofill.tools.BrowserPackages

internal suspend fun RFAccessService.handleAccessibilityEvent(event: AccessibilityEvent) {
    try {
        val currentPackageName = event.packageName?.toString() ?: ""
        val currentBrowser = BrowserPackages.isBrowser(currentPackageName)
        val appBrowser = BrowserPackages.isBrowser(showButtonData.packageName)
        // Skip is true only when the showButtonData app is not a browser and either the current
        // package is not a browser or no button is showing.
        val skip = !appBrowser && (!currentBrowser || !isButtonShowing())
        // A key is built only for text changes in a browser window while skip is true; for
        // example, windowId 5 gives "pkg:5". Otherwise the key is null.
        val key = if (currentBrowser && skip && event.eventType == TYPE_WINDOW_CONTENT_CHANGED && event.contentChangeTypes == CONTENT_CHANGE_TYPE_TEXT) {
            "$currentPackageName:${event.windowId}"
        } else {
            null
        }
        // On API above S_V2, browser events or non-skipped ones go through fillCallback.process;
        // all others run immediately.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 && (currentBrowser || !skip)) {
            fillCallback.process(key) { processAccessibilityEvent(event) }
        } else {
            processAccessibilityEvent(event)
        }
    } finally {
        event.recycle()
    }
}
