/*
 * Installs security providers on the application context and logs how long this took, measured on
 * the elapsed-realtime clock. On failure it logs the elapsed time together with the error and
 * rethrows it, so callers still see the failure.
 */
package com.evvitia.roboform

import android.content.Context
import android.os.SystemClock
import unnamed.ElapsedLogger
import unnamed.ProviderTools
import unnamed.StartupTrace

private fun Context.initProviderBlock() {
    val start = SystemClock.elapsedRealtime()
    StartupTrace.logDebug("ProviderTools.initProviders started")
    try {
        ProviderTools.installSecurityProviders(applicationContext)
        val elapsed = SystemClock.elapsedRealtime() - start
        StartupTrace.logDebug("ProviderTools.initProviders finished in $elapsed ms")
    } catch (t: Throwable) {
        val elapsed = SystemClock.elapsedRealtime() - start
        ElapsedLogger.logFailure("ProviderTools.initProviders after ", elapsed, " ms", t)
        throw t
    }
}
