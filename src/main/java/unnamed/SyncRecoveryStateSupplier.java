/*
 * Callable that serves one of two sync actions, chosen by id. Id 0 builds an
 * InitialSyncRecoverySnapshot from the SyncDelegate. The snapshot holds whether sync is running,
 * the delegate's state mapped to InitialSyncRecoveryState, the initial-sync flag, the current
 * event and the stop request. Any other id turns off the pending auto-sync preference and moves
 * the delegate to AUTO and then ANALYZING. The event is read under the event holder's lock.
 */
package unnamed;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.sync.InitialSyncRecoveryEvent;
import com.evvitia.roboform.sync.InitialSyncRecoveryState;
import com.evvitia.roboform.sync.RFlibSync;
import com.evvitia.roboform.sync.SyncDelegate;

public final class SyncRecoveryStateSupplier implements kotlin.jvm.functions.Function0 {
    public final int id;
    public final SyncDelegate syncDelegate;

    public SyncRecoveryStateSupplier(SyncDelegate syncDelegate, int i) {
        this.id = i;
        this.syncDelegate = syncDelegate;
    }

    @Override
    public final Object invoke() {
        InitialSyncRecoveryEvent initialSyncRecoveryEvent;
        InitialSyncRecoveryState state;
        int i = this.id;
        if (i != 0) {
            // apply writes the preference asynchronously; the two state changes follow in this
            // order, AUTO then ANALYZING.
            Preferences.sharedPreferences.edit().putBoolean("pref_need_auto_sync", false).apply();
            SyncDelegate syncDelegate = this.syncDelegate;
            syncDelegate.setState(SyncDelegate.SyncState.STATE_AUTO);
            syncDelegate.setState(SyncDelegate.SyncState.STATE_ANALYZING);
            return kotlin.Unit.INSTANCE;
        }
        boolean resolveRequiredState = RFlibSync.INSTANCE.isSyncRunning();
        SyncDelegate syncDelegate2 = this.syncDelegate;
        // Maps SyncState by ordinal, so reordering or adding SyncState constants changes the
        // result. Ordinal 8 or above reaches the default.
        switch (syncDelegate2.syncState.ordinal()) {
            case 0:
                state = InitialSyncRecoveryState.NOT_READY;
                break;
            case 1:
                state = InitialSyncRecoveryState.INITIAL;
                break;
            case 2:
                state = InitialSyncRecoveryState.ANALYZING;
                break;
            case 3:
                state = InitialSyncRecoveryState.CONFIRM;
                break;
            case 4:
                state = InitialSyncRecoveryState.CONFIRMED;
                break;
            case 5:
                state = InitialSyncRecoveryState.SYNC;
                break;
            case 6:
                state = InitialSyncRecoveryState.ERROR;
                break;
            case 7:
                state = InitialSyncRecoveryState.AUTO;
                break;
            default:
                ThrowHelpers2.throwNoBranchMatched();
                return null;
        }
        boolean isInitialSync = syncDelegate2.initialSync;
        LockedValue eventHolder = syncDelegate2.eventHolder;
        // Reading under the holder's monitor means the event cannot change in the middle of the
        // read.
        synchronized (eventHolder) {
            initialSyncRecoveryEvent = (InitialSyncRecoveryEvent) eventHolder.value;
        }
        return new InitialSyncRecoverySnapshot(resolveRequiredState, state, isInitialSync, initialSyncRecoveryEvent,
                syncDelegate2.getStopRequested());
    }
}
