/*
 * Handles two activity results for a permission fragment, with kind fixed in the constructor. Kind
 * 0 receives a map from permission to grant flag: it logs when debugging is on, passes the denied
 * permissions to the fragment class's static W0, then calls V0 on the fragment. Any other kind
 * receives an ActivityResult, ignores its contents and only calls V0.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;
import androidx.activity.result.ActivityResult;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class PermissionResultCallback implements ResultCallback13 {
    public final int kind;
    public final dev.tornelor.common.permissionui.a fragment;

    public PermissionResultCallback(dev.tornelor.common.permissionui.a fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.kind) {
            case 0:
                Map map = (Map) result;
                Object[] logArgs = {"PermissionsFragment.ActivityResult()"};
                if (DebugFlags.enabled) {
                    RfLogger.log(1, "LogCat", logArgs);
                }
                // Keep only the permissions that were not granted
                LinkedHashMap denied = new LinkedHashMap();
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    // Unboxing expects every value to be a non-null Boolean, since a null value
                    // throws here.
                    if (!(Boolean) entry.getValue()) {
                        // LinkedHashMap keeps the denied permissions in the order in which the
                        // result map was iterated.
                        denied.put(entry.getKey(), entry.getValue());
                    }
                }
                // W0 is static, so the denied set goes to the class and not to this fragment
                // instance. A result where everything was granted passes an empty set.
                dev.tornelor.common.permissionui.a.W0((Collection) denied.keySet());
                this.fragment.V0();
                return;
            default:
                ActivityResult activityResult = (ActivityResult) result;
                this.fragment.V0();
                return;
        }
    }
}
