/*
 * Exposes the system clock of milliseconds since boot as a function value that can be replaced.
 */
package com.evvitia.roboform

import android.os.SystemClock

object ElapsedRealtimeFunction {
    val elapsedRealtimeFunction: () -> Long = SystemClock::elapsedRealtime
}
