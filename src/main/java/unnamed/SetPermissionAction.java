/*
 * Runs a deferred permission update as a no-argument function. It holds a permission manager, a
 * permission value and a mode, and when invoked it passes the value to the manager's
 * `requestState.updateSelection`. The mode decides the flag passed with it.
 */
package unnamed;

import com.evvitia.roboform.permission.ServerLocalNetworkAccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetPermissionAction implements Function0<Unit> {
    /**
     * Only 0 means granted; every other value, including negatives, yields false.
     */
    public final int mode;
    public final ServerLocalNetworkAccess permissionManager;

    public final StringBufferHolder permission;

    public SetPermissionAction(ServerLocalNetworkAccess serverLocalNetworkAccess, StringBufferHolder stringBufferHolder, int mode) {
        this.mode = mode;
        this.permissionManager = serverLocalNetworkAccess;
        this.permission = stringBufferHolder;
    }

    /**
     * Reads the fields into locals first. The `switch` has just the 0 case and a default, so
     * unknown modes fall through to the false update.
     */
    @Override public final Unit invoke() {
        int mode = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        StringBufferHolder permission = this.permission;
        ServerLocalNetworkAccess permissionManager = this.permissionManager;
        // Both branches return kotlin.Unit, and only the granted flag differs.
        switch (mode) {
            case 0:
                permissionManager.requestState.updateSelection(permission, true);
                return unit;
            default:
                permissionManager.requestState.updateSelection(permission, false);
                return unit;
        }
    }
}
