/*
 * Supplies one flag of a SyncRouter on demand, chosen by index, and reads it afresh on each call.
 */
package unnamed;

import com.evvitia.roboform.sync.SyncRouter;

public final class SyncFlagSupplier implements kotlin.jvm.functions.Function0<Boolean> {
    public final int index;
    /**
     * Held by reference, so later changes to the router's flags show up in each invoke.
     */
    public final SyncRouter syncState;

    public SyncFlagSupplier(SyncRouter syncState, int index) {
        this.index = index;
        this.syncState = syncState;
    }

    @Override
    public final Boolean invoke() {
        int index = this.index;
        SyncRouter syncState = this.syncState;
        boolean value;
        // Index 1 reads resumable; 0 and every other index read cancelled.
        switch (index) {
            case 0:
                value = syncState.cancelled.get();
                break;
            case 1:
                value = syncState.resumable.get();
                break;
            default:
                value = syncState.cancelled.get();
                break;
        }
        return value;
    }
}
