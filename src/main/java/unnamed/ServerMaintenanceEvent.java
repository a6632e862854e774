/*
 * Sync event of type SERVER_MAINTENANCE that carries a message. The getClass() call rejects a null
 * message with NullPointerException before it is stored.
 */
package unnamed;

import com.evvitia.roboform.sync.nativeinterface.SyncEvent;

public final class ServerMaintenanceEvent extends PermissionsEvent {
	public final String message;

	public ServerMaintenanceEvent(String message) {
		super(SyncEvent.EventType.SERVER_MAINTENANCE);
		message.getClass();
		this.message = message;
	}
}
