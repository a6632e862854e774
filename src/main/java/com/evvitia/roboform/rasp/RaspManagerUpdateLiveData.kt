package com.evvitia.roboform.rasp

import unnamed.SwitchedValueProvider

internal fun runLiveDataUpdate() {
    try {
        RASPManager.rootCache.evaluate(
            SwitchedValueProvider(1),
            SwitchedValueProvider(2),
            SwitchedValueProvider(3),
            SwitchedValueProvider(4)
        )
            .also { RASPManager.observers.publish(it) }
    } catch (t: LinkageError) {
        // A LinkageError is published to observers as an error result instead of propagating.
        RASPManager.observers.publish(
            RASPManager.rootCache.errorResult(
                "dispatch",
                t
            )
        )
    } finally {
        // Cleared in finally so a later update can start even if evaluation throws.
        RASPManager.updating.set(false)
    }
}
