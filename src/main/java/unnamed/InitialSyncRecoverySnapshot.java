/*
 * Value object that captures sync recovery state in one snapshot, with a toString listing every
 * field. The state and event fields are compared with ==, lastEventType may be null and counts as
 * 0 in the hash, and currentState is dereferenced in hashCode, so it must be non-null there.
 */
package unnamed;

import com.evvitia.roboform.sync.InitialSyncRecoveryEvent;
import com.evvitia.roboform.sync.InitialSyncRecoveryState;

/**
 * Immutable snapshot of recovery state. Equality and hashing cover all five fields.
 */
public final class InitialSyncRecoverySnapshot {
    public final boolean nativeSyncRunning;
    public final InitialSyncRecoveryState currentState;
    public final boolean isDelegateInitialSync;
    public final InitialSyncRecoveryEvent lastEventType;
    /** The user asked the sync to stop (SyncDelegate.stopRequested). */
    public final boolean stopRequested;

    public InitialSyncRecoverySnapshot(boolean nativeSyncRunning, InitialSyncRecoveryState currentState,
                                       boolean isDelegateInitialSync, InitialSyncRecoveryEvent lastEventType, boolean stopRequested) {
        this.nativeSyncRunning = nativeSyncRunning;
        this.currentState = currentState;
        this.isDelegateInitialSync = isDelegateInitialSync;
        this.lastEventType = lastEventType;
        this.stopRequested = stopRequested;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InitialSyncRecoverySnapshot)) {
            return false;
        }
        InitialSyncRecoverySnapshot initialSyncRecoverySnapshot = (InitialSyncRecoverySnapshot) obj;
        // With ==, two snapshots are equal only when they hold the same state and event objects; a
        // null lastEventType equals only another null.
        return this.nativeSyncRunning == initialSyncRecoverySnapshot.nativeSyncRunning && this.currentState == initialSyncRecoverySnapshot.currentState && this.isDelegateInitialSync == initialSyncRecoverySnapshot.isDelegateInitialSync && this.lastEventType == initialSyncRecoverySnapshot.lastEventType && this.stopRequested == initialSyncRecoverySnapshot.stopRequested;
    }

    public final int hashCode() {
        // Uses the 31-multiplier pattern: for example, nativeSyncRunning true gives
        // Boolean.hashCode 1231, times 31 is 38161; currentState's hash is added, the sum times 31
        // goes with 31 and isDelegateInitialSync into HashUtils2.combine, and lastEventType and
        // stopRequested are folded in last.
        int iB = HashUtils2.combine((this.currentState.hashCode() + (Boolean.hashCode(this.nativeSyncRunning) * 31)) * 31, 31, this.isDelegateInitialSync);
        InitialSyncRecoveryEvent initialSyncRecoveryEvent = this.lastEventType;
        return (iB + (initialSyncRecoveryEvent == null ? 0 : initialSyncRecoveryEvent.hashCode())) * 31 + Boolean.hashCode(this.stopRequested);
    }

    public final String toString() {
        return "InitialSyncRecoverySnapshot(nativeSyncRunning=" + this.nativeSyncRunning + ", currentState=" + this.currentState + ", isDelegateInitialSync=" + this.isDelegateInitialSync + ", lastEventType=" + this.lastEventType + ", stopRequested=" + this.stopRequested + ")";
    }
}
