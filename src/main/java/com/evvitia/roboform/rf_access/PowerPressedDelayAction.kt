/*
 * Waits checkDelayMs milliseconds, then triggers inBrowserFlag unless its isInBrowser is
 * explicitly false.
 */
package com.evvitia.roboform.rf_access

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

internal suspend fun RFAccessService.powerPressedDelay() {
    delay(checkDelayMs.toDuration(DurationUnit.MILLISECONDS))
    // A null isInBrowser still triggers; a null inBrowserFlag does nothing.
    inBrowserFlag?.takeIf { it.isInBrowser != false }?.trigger()
}
