/*
 * Runs the four RASP checks through RaspManager.rootCache and posts the report to
 * RaspManager.observers. A LinkageError posts a failure report instead, and the updating flag is
 * reset to false whether the checks succeed or throw.
 */
package com.evvitia.roboform.rasp

internal fun runLiveDataUpdate() {
    try {
        RaspManager.rootCache.runChecks(
            { RaspChecks.rootReport() },
            { RaspChecks.evasionReport() },
            { RaspChecks.isSignatureValid() },
            { RaspChecks.networkStatus() }
        )
            .also { RaspManager.observers.postValue(it) }
    } catch (t: LinkageError) {
        RaspManager.observers.postValue(
            RaspManager.rootCache.reportFailure(
                "dispatch",
                t
            )
        )
    } finally {
        RaspManager.updating.set(false)
    }
}
