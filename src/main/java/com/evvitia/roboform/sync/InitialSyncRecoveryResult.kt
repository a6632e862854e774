package com.evvitia.roboform.sync

/**
 * What InitialSyncRecoveryCoordinator decided or did for an interrupted initial sync; SyncRouter
 * turns it into the next screen or close result.
 */
enum class InitialSyncRecoveryResult {
    /** A new initial sync was started. */
    STARTED,
    /** An analyze or sync is already running; its screen is shown again. */
    ALREADY_ACTIVE,
    /** The last run finished; the sync is completed. */
    COMPLETED,
    /** The run waits for the user to confirm changes. */
    NEEDS_CONFIRMATION,
    /** The user cancelled. */
    CANCELLED,
    /** Nothing may start from the current state; a later event drives the next step. */
    NOT_ELIGIBLE,
    /** The start failed; the delegate's last error tells why. */
    FAILED
}
