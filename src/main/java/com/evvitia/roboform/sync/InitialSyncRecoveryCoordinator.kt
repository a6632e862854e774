/*
 * Serializes initial-sync recovery decisions behind one mutex, so that reading a state snapshot
 * and possibly starting a sync happen as one step. reconcile combines a snapshot from
 * stateProvider with the caller's eligibility, cancellation and sync-enabled flags. decide turns
 * these into a result and calls starter only for an INITIAL state or for an ERROR left by a user
 * stop. start skips those checks but refuses while native sync runs or the state is ANALYZING or
 * SYNC. cancel runs its action under the same lock, so it cannot interleave with a decision.
 */
package com.evvitia.roboform.sync

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.InitialSyncRecoverySnapshot

class InitialSyncRecoveryCoordinator(
    private val stateProvider: () -> InitialSyncRecoverySnapshot,
    private val starter: suspend (Boolean) -> Boolean
) {
    /**
     * The one lock shared by cancel, reconcile and start; kotlinx Mutex is not reentrant, so an
     * action passed to cancel must not call reconcile or start.
     */
    private val mutex = Mutex()

    suspend fun cancel(action: suspend () -> Unit) {
        mutex.withLock {
            action()
        }
    }

    suspend fun reconcile(
        eligible: Boolean,
        isCancelled: () -> Boolean,
        isSyncEnabled: () -> Boolean,
        replicateHistory: Boolean
    ): InitialSyncRecoveryResult =
        mutex.withLock {
            // The snapshot and both callbacks are read once, inside the lock, so a cancel action
            // that finished just before is already reflected.
            decide(
                snapshot = stateProvider(),
                eligible = eligible,
                cancelled = isCancelled(),
                syncEnabled = isSyncEnabled(),
                replicateHistory = replicateHistory
            )
        }

    suspend fun start(
        replicateHistory: Boolean,
        isCancelled: () -> Boolean
    ): InitialSyncRecoveryResult =
        mutex.withLock {
            // Cancellation is checked before the snapshot is read, so a cancelled caller never
            // reaches starter.
            if (isCancelled()) return@withLock InitialSyncRecoveryResult.CANCELLED
            val snapshot = stateProvider()
            if (snapshot.nativeSyncRunning ||
                snapshot.currentState == InitialSyncRecoveryState.ANALYZING ||
                snapshot.currentState == InitialSyncRecoveryState.SYNC
            ) {
                return@withLock InitialSyncRecoveryResult.ALREADY_ACTIVE
            }
            startLocked(replicateHistory)
        }

    private suspend fun decide(
        snapshot: InitialSyncRecoverySnapshot,
        eligible: Boolean,
        cancelled: Boolean,
        syncEnabled: Boolean,
        replicateHistory: Boolean
    ): InitialSyncRecoveryResult {
        // The order of checks sets precedence: eligible=false with cancelled=true gives
        // NOT_ELIGIBLE, while eligible=true with cancelled=true gives CANCELLED even if sync is
        // disabled.
        if (!eligible) return InitialSyncRecoveryResult.NOT_ELIGIBLE
        if (cancelled) return InitialSyncRecoveryResult.CANCELLED
        if (!syncEnabled) return InitialSyncRecoveryResult.NOT_ELIGIBLE
        if (snapshot.nativeSyncRunning) {
            return InitialSyncRecoveryResult.ALREADY_ACTIVE
        }
        // A CONFIRMED state counts as complete only when its last event was SYNC_DONE and no stop
        // was requested; CONFIRMED with stopRequested set falls through to NOT_ELIGIBLE below.
        if (snapshot.currentState == InitialSyncRecoveryState.CONFIRMED &&
            !snapshot.stopRequested &&
            snapshot.lastEventType == InitialSyncRecoveryEvent.SYNC_DONE
        ) {
            return InitialSyncRecoveryResult.COMPLETED
        }
        if (snapshot.currentState == InitialSyncRecoveryState.CONFIRM) {
            return InitialSyncRecoveryResult.NEEDS_CONFIRMATION
        }

        // Only a fresh state or a user-stopped error may restart. ERROR with stopRequested but
        // another last event gives NOT_ELIGIBLE, and so do ANALYZING and SYNC here, unlike in
        // start.
        val safeToStartFresh =
            snapshot.currentState == InitialSyncRecoveryState.INITIAL ||
                (snapshot.currentState == InitialSyncRecoveryState.ERROR &&
                    snapshot.stopRequested &&
                    snapshot.lastEventType == InitialSyncRecoveryEvent.STOPPED_BY_USER)
        if (!safeToStartFresh) {
            return InitialSyncRecoveryResult.NOT_ELIGIBLE
        }

        return startLocked(replicateHistory)
    }

    // Expects the mutex to be held by the caller.
    private suspend fun startLocked(replicateHistory: Boolean): InitialSyncRecoveryResult =
        if (starter(replicateHistory)) {
            InitialSyncRecoveryResult.STARTED
        } else {
            InitialSyncRecoveryResult.FAILED
        }
}
