/*
 * Runs one accessibility event check, choosing the checker by platform version. Any Exception is
 * logged rather than rethrown, including a cancellation. The finally block then calls
 * ensureActive, so the caller's timeout still ends the coroutine.
 */
package com.evvitia.roboform.rf_access

import android.os.Build
import android.view.accessibility.AccessibilityEvent
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import unnamed.Logger6

internal suspend fun RFAccessService.checkEventCoroutine(event: AccessibilityEvent) {
    try {
        // API levels above S_V2 use checkEvent on the event alone; older ones also fetch the
        // source node and must recycle it.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2) {
            checkEvent(event)
        } else {
            val node = getSourceSafely(event)
            try {
                checkEventOld(event, node)
            } finally {
                // The node may be null, and it is recycled even when checkEventOld throws.
                node?.recycle()
            }
        }
    } catch (e: Exception) {
        Logger6.logWithFlags(12, "RFAccessService", "RFAccessService::onAccessibilityEvent err:$e")
    } finally {
        // Stop here if the surrounding timeout has cancelled the coroutine
        coroutineContext.ensureActive()
    }
}
