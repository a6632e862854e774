/*
 * A sync event whose type is given directly or chosen from a notification id: 2 gives
 * NEED_CONFIRM_SYNC, 5 gives STOPPED_BY_USER, 7 gives WRONG_LOGIN and any other id gives
 * ANALYZE_DONE.
 */
package unnamed;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent;

public final class SyncEventNotice2
extends TypedSyncEvent {
    public SyncEventNotice2(int notificationId) {
        super(notificationId == 2 ? SyncEvent.EventType.NEED_CONFIRM_SYNC : (notificationId == 5 ? SyncEvent.EventType.STOPPED_BY_USER : (notificationId == 7 ? SyncEvent.EventType.WRONG_LOGIN : SyncEvent.EventType.ANALYZE_DONE)));
    }

    public SyncEventNotice2(SyncEvent.EventType eventType) {
        super(eventType);
    }
}
