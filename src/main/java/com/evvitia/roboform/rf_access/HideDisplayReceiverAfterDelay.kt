/*
 * Waits checkDelayMs milliseconds, then unregisters displayReceiverRegistrar if one is set.
 */
package com.evvitia.roboform.rf_access

import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal suspend fun RFAccessService.hideDisplayReceiverAfterDelay() {
    delay(checkDelayMs.milliseconds)
    val registrar = displayReceiverRegistrar
    // The check "!= false" lets a null registered state through, so unregister runs unless
    // registration is known to be false.
    if (registrar != null && registrar.registered != false) {
        registrar.unregister()
    }
}
