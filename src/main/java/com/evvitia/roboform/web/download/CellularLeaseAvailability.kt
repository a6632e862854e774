package com.evvitia.roboform.web.download

/**
 * Exposes the listener's awaited result as a suspending cellular availability check.
 */
class CellularLeaseAvailability(private val scope: ScriptResultListener) {
    /** Suspends until the listener reports whether a cellular network is available. */
    suspend fun available(): Boolean = scope.awaitResult()
}
