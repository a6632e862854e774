/*
 * SyncEvent subclass that only forwards its event type to the superclass.
 */
package unnamed;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent;

public final class SyncEventNotice extends SyncEvent{

    public SyncEventNotice(SyncEvent.EventType type){
        super(type);
    }

}
