package unnamed;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent$EventType;

public final class PermissionsErrorEvent extends SyncEvent {
    public final String message;

    public PermissionsErrorEvent(String str) {
        super(SyncEvent$EventType.PERMISSIONS_ERROR);
        this.message = str;
    }
}
