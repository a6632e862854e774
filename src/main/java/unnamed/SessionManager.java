package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evvitia.lib_util.model.Resource;
import com.evvitia.lib_util.model.Status;
import com.evvitia.roboform.App;
import com.evvitia.roboform.RFlib;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.preferences.SecurePreferences;
import com.evvitia.roboform.rffs.HomeDir;
import com.evvitia.roboform.secure.LockTimer;
import com.evvitia.roboform.secure.AppUnlockContext;
import com.evvitia.roboform.settings.LockOnExitActionSetting;
import com.evvitia.roboform.settings.NeverLockOnExitAction;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The vault session (ready, unlocked). Written from App, which keeps a reference to one
 * (App.sessionManager); the members other callers use come with them. One instance per process:
 * getInstance() / get().
 *
 * Unlocking is reported to the screens by the local broadcast ProtectedFragmentsActivity.ACTION_ON_LOGIN,
 * locking by ProtectedFragmentsActivity.ACTION_ON_LOGOFF (the receivers of MainActivity,
 * MainBroadcastReceiver and SyncDelegate listen for them).
 */
public final class SessionManager {
    private static volatile SessionManager instance;

    private volatile boolean autoUnlock = true;

    private final MutableLiveData<Resource<Boolean>> unlockState =
            new MutableLiveData<>(new Resource<>(Status.SUCCESS, false, null));

    /**
     * Where the last unlock came from (set by ProtectedFragmentsActivity.onSecureProtectionDone).
     */
    public final MutableStateFlow<AppUnlockContext> unlockContext = StateFlowKt.MutableStateFlow(AppUnlockContext.NONE);

    /**
     * TRUE while leaving the app must not lock it (ActivityLifecycleTracker skips the lock on exit
     * only for an explicit TRUE).
     */
    public final MutableLiveData<Boolean> skipLock = new MutableLiveData<>();

    public static SessionManager getInstance() {
        SessionManager current = instance;
        if (current == null) {
            synchronized (SessionManager.class) {
                current = instance;
                if (current == null) {
                    current = new SessionManager();
                    instance = current;
                }
            }
        }
        return current;
    }

    public static SessionManager get() {
        return getInstance();
    }

    /**
     * True once the native part is connected to the home folder (HomeDir.ready).
     */
    public boolean isReady() {
        return HomeDir.INSTANCE.getReady();
    }

    /**
     * Kept in SecurePreferences.sessionUnlocked, which the unlock flows set (markUnlocked).
     */
    public boolean isUnlocked() {
        return SecurePreferences.getSessionUnlocked();
    }

    /**
     * Locked: an account is connected and its vault is not unlocked. Without an account (a new
     * install) there is nothing to lock.
     */
    public boolean isLocked() {
        return !isUnlocked() && !Preferences.INSTANCE.isNotConnected(null);
    }

    public LiveData<Resource<Boolean>> getUnlockState() {
        return unlockState;
    }

    public boolean isAutoUnlock() {
        return autoUnlock;
    }

    public void setAutoUnlock(boolean value) {
        autoUnlock = value;
    }

    /**
     * Records the new state, publishes it on unlockState and tells the screens when it changed.
     */
    public void setUnlocked(boolean value) {
        boolean changed = isUnlocked() != value;
        SecurePreferences.setSessionUnlocked(value);
        unlockState.postValue(new Resource<>(Status.SUCCESS, value, null));
        if (!value) {
            unlockContext.setValue(AppUnlockContext.NONE);
        }
        Context context = App.Companion.getAppContext();
        if (changed && context != null) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(
                    value ? "ProtectedFragmentsActivity.ACTION_ON_LOGIN" : "ProtectedFragmentsActivity.ACTION_ON_LOGOFF"));
        }
    }

    public void setLocked(boolean value) {
        setUnlocked(!value);
    }

    /**
     * Locks the session. With autoUnlockAllowed false the next unlock must come from the user
     * (auto unlock is turned off until setAutoUnlock(true)).
     */
    public void lock(boolean autoUnlockAllowed) {
        autoUnlock = autoUnlockAllowed;
        setUnlocked(false);
    }

    /**
     * The master password's time ran out (LockTimer.logoffCheck): the native session is logged
     * off and the app locked; the next unlock needs the user.
     */
    public void logOff() {
        RFlib.INSTANCE.Logoff();
        lock(false);
    }

    /**
     * When the session locks unless the user acts first: the last activity LockTimer saw plus the
     * lock timeout. Null while locked or when no timeout is set.
     */
    public Long getPendingLockDeadline() {
        Context context = App.Companion.getAppContext();
        if (!isUnlocked() || context == null) {
            return null;
        }
        long timeout = SecurePreferences.INSTANCE.getLockTimeMillis(context,
                SecurePreferences.INSTANCE.getLockTime(context));
        if (timeout <= 0) {
            return null;
        }
        return LockTimer.INSTANCE.getLastUpdateTime() + timeout;
    }

    /**
     * False when the lock-on-exit setting is "never".
     */
    public boolean isLockEnabled() {
        Context context = App.Companion.getAppContext();
        if (context == null) {
            return true;
        }
        return !(new LockOnExitActionSetting(context).getLockOnExitAction() instanceof NeverLockOnExitAction);
    }
}
