/*
 * Front end for password audit actions backed by native RFlibPassAudit and RFlibSecureScope calls
 * and by the file system provider's state. The suspending methods run their native call inside
 * CoroutineLauncher.withContext on CoroutineContexts.IO and return its result, or the suspension
 * marker when the call suspends. Including or excluding an item goes through scoreChanged, which
 * reloads the audit and requests a sync only on success. containsPassword runs synchronously
 * against the breach map held by breachesChanged.
 */
package com.evvitia.roboform.passwordaudit.api;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType;
import com.evvitia.roboform.restriction.RestrictionManager;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.lifecycle.MutableLiveData;

import com.evvitia.roboform.passwordaudit.PasswordAuditItems;
import com.evvitia.roboform.passwordaudit.RFlibPassAudit;
import com.evvitia.roboform.passwordaudit.RFlibSecureScope;
import com.evvitia.roboform.sync.RFlibSync;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineDispatcher;
import unnamed.AppComponents2;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlin.Unit;

public final class PasswordAuditImpl {
    public final FileSystemProvider fileSystemProvider;
    public final MutableLiveData breachesChanged;

    public PasswordAuditImpl(FileSystemProvider fileSystemProvider) {
        this.fileSystemProvider = fileSystemProvider;
        RestrictionManager restrictionManager = (RestrictionManager) AppComponents2.getComponent().getRestrictionManagerProvider().get();
        // Holds the LiveData that getBreachesChanged returns. containsPassword reads its value at
        // call time, so it sees whatever map was last set there.
        this.breachesChanged = fileSystemProvider.getBreachesChanged();
    }

    public final Object clearAllBreaches(Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Runs on the IO context. If the call suspends, the suspension marker is passed up instead
        // of Unit.
        // Every item of the loaded password audit is cleared; with none loaded an empty array is
        // still passed.
        Object result = CoroutineLauncher.withContext(CoroutineContexts.IO, (Function2<Object, Object, Object>) (scope, cont) -> {
            PasswordAuditItems items = (PasswordAuditItems) fileSystemProvider.getItemTypesProvider().getAuditView().getValue();
            // Paths are the keys of the audit's password item map; toArray with a zero-length
            // array yields a String[] sized to the key set.
            String[] allPaths = items != null ? items.getPasswordItems().keySet().toArray(new String[0]) : new String[0];
            RFlibPassAudit.ClearAllBreaches(allPaths);
            return Unit.INSTANCE;
        }, continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object includeInSecurityScore(String itemPath, SibErrorInfo errorInfo, Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The Boolean from scoreChanged becomes this call's value. The same errorInfo is passed to
        // the native call and to the sync request.
        return CoroutineLauncher.withContext(CoroutineContexts.IO, (Function2<Object, Object, Object>) (scope, cont) ->
                scoreChanged(RFlibSecureScope.IncludeInSecurityScore(itemPath, errorInfo), errorInfo), continuation);
    }

    public final boolean containsPassword(String password) {
        Set set;
        password.getClass();
        Map map = (Map) this.breachesChanged.getValue();
        // This is false when no map has been set yet, when the map has no Password entry, or when
        // that set lacks this exact string. A null password throws NullPointerException first, at
        // getClass.
        if (map != null && (set = (Set) map.get(UserDataBreachType.Password)) != null && set.contains(password)) {
            return true;
        }
        return false;
    }

    public final Object removeFromSecurityScore(String itemPath, SibErrorInfo errorInfo, Continuation continuation) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Follows the same path as includeInSecurityScore but with the native exclude call; a true
        // result likewise reloads the audit and requests a sync.
        return CoroutineLauncher.withContext(CoroutineContexts.IO, (Function2<Object, Object, Object>) (scope, cont) ->
                scoreChanged(RFlibSecureScope.ExcludeFromSecurityScore(itemPath, errorInfo), errorInfo), continuation);
    }

    /**
     * After a security-score change: only a change the library made reloads the password audit and
     * asks for a sync. Returns whether it was made.
     */
    /** A stored passcard may change the audit's results (PasscardFileFragment): the audit is read again. */
    public final void onPasscardChanged() {
        fileSystemProvider.passwordAuditFlow();
    }

    /**
     * Runs inside the IO block of the two score methods, so the reload and the sync request happen
     * on that context before the result is boxed.
     */
    private Boolean scoreChanged(boolean changed, SibErrorInfo errorInfo) {
        if (changed) {
            fileSystemProvider.passwordAuditFlow();
            RFlibSync.INSTANCE.requestSync(errorInfo);
        }
        return Boolean.valueOf(changed);
    }
}
