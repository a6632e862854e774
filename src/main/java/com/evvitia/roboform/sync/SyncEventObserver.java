package com.evvitia.roboform.sync;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent;
import unnamed.ChangeListener;

/**
 * Observes sync events (SyncEvent), handed to the router.
 */
public final class SyncEventObserver implements ChangeListener {
    public final SyncRouter target;

    public SyncEventObserver(SyncRouter target) {
        this.target = target;
    }

    @Override
    public final void onChanged(Object p0) {
        target.handleSyncEvent((SyncEvent) p0);
    }
}
