package unnamed;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent$EventType;

public final class SyncEventNotice extends SyncEventBase{

    public SyncEventNotice(SyncEvent$EventType type){
        super(type);
    }

}
