/*
 * Sync event of the locked-error type that carries a text message.
 */
package unnamed;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent$EventType;

public final class SyncLockedErrorEvent extends PermissionsEvent {
    public final String message;

    public SyncLockedErrorEvent(String message) {
        // A null message throws NullPointerException before the superclass is built.
        message.getClass();

        super(SyncEvent$EventType.MESSAGE_SYNC_LOCKED_ERROR);
        this.message = message;
    }
}
