/*
 * Caps each event check at 2000 ms. On expiry, withTimeout throws TimeoutCancellationException to
 * the caller.
 */
package com.evvitia.roboform.rf_access

import android.view.accessibility.AccessibilityEvent
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.withTimeout

internal suspend fun RFAccessService.processAccessibilityEvent(event: AccessibilityEvent) {
    withTimeout(2000.milliseconds) {
        checkEventCoroutine(event)
    }
}
