package unnamed;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent;

/**
 * Receives the events of a running sync (SyncRouter).
 */
public interface SyncEventListener {
    void handleSyncEvent(SyncEvent syncEvent);
}
