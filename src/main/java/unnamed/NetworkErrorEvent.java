/*
 * Sync event of the network-error type that carries the message given to its constructor.
 */
package unnamed;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent$EventType;

public final class NetworkErrorEvent extends SyncEvent {
    public final String errorMessage;

    public NetworkErrorEvent(String str) {
        super(SyncEvent$EventType.NETWORK_ERROR);
        errorMessage = str;
    }
}
