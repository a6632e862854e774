/*
 * Resolves the lock-on-exit action from shared preferences. An id of -1 means none is stored yet:
 * the legacy boolean then picks immediate or never, and that choice is written back through
 * AppHelper. Ids 0, 1 and 2 map to immediate, a timeout action matched by stored milliseconds, or
 * never. A result that is not in allActions, including the null left by any other id, is reset
 * through AppHelper and replaced by the default timeout action.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.SharedPreferences;

import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.settings.ImmediatelyLockOnExitAction;
import com.evvitia.roboform.settings.LockOnExitAction;
import com.evvitia.roboform.settings.LockOnExitActionSetting;
import com.evvitia.roboform.settings.NeverLockOnExitAction;
import com.evvitia.roboform.settings.TimeoutLockOnExitAction;

public final class LockOnExitActionProvider {
    public final AppHelper settings;

    public LockOnExitActionProvider(AppHelper appHelper) {
        this.settings = appHelper;
    }

    public final LockOnExitAction getLockOnExitAction() {
        LockOnExitAction obj;
        RfLogger.logDebug("LockOnExitActionSetting", "getLockOnExitAction");
        SharedPreferences preferences = Preferences.sharedPreferences;
        int i = preferences.getInt("lock_on_exit_action_id_pref", -1);
        RfLogger.logDebug("LockOnExitActionSetting", "found id " + i);
        if (i == -1) {
            // No stored id yet: derive the action from the legacy boolean setting.
            if (preferences.getBoolean("lock_on_exit", true)) {
                // With neither key stored, getBoolean's default of true picks immediate locking.
                obj = ImmediatelyLockOnExitAction.INSTANCE;
            } else {
                obj = NeverLockOnExitAction.INSTANCE;
            }
            AppHelper.setLockOnExitAction(obj);
            return obj;
        }
        if (i != 0) {
            // Ids other than 0, 1 and 2 leave obj null and fall through to the reset path below.
            obj = null;
            if (i == 1) {
                // The timeout defaults to 0 and matching is exact: a stored 300000 selects only a
                // timeout action whose getTimeoutMillis returns 300000.
                long timeoutKey = preferences.getLong("lock_on_exit_timeout_pref", 0L);
                for (Object next : LockOnExitActionSetting.Companion.allActions()) {
                    LockOnExitAction lockOnExitAction = (LockOnExitAction) next;
                    if (lockOnExitAction instanceof TimeoutLockOnExitAction && ((TimeoutLockOnExitAction) lockOnExitAction).getTimeoutMillis() == timeoutKey) {
                        obj = lockOnExitAction;
                        break;
                    }
                }
                if (obj == null) {
                    // No offered timeout matched the stored value, so the default timeout action
                    // is used.
                    obj = LockOnExitActionSetting.Companion.defaultTimeoutAction();
                }
            } else if (i == 2) {
                obj = NeverLockOnExitAction.INSTANCE;
            }
        } else {
            obj = ImmediatelyLockOnExitAction.INSTANCE;
        }

        if (obj != null && LockOnExitActionSetting.Companion.allActions().contains(obj)) {
            return obj;
        }

        // obj may be null here when the id was unknown.
        AppHelper.resetLockOnExitAction(obj);
        return LockOnExitActionSetting.Companion.defaultTimeoutAction();
    }
}
