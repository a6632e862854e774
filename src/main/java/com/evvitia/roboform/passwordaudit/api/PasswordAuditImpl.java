package com.evvitia.roboform.passwordaudit.api;

import com.evvitia.lib_util.SibErrorInfo;
import com.evvitia.roboform.filesystem.provider.FileSystemProvider;
import com.evvitia.roboform.jscore.models.dataBreach.UserDataBreachType;
import com.evvitia.roboform.restriction.RestrictionManager;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import unnamed.AppComponents2;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.DefaultDispatcher;
import kotlinx.coroutines.Dispatchers;
import unnamed.ObjectWrapper2;
import kotlin.Unit;

public final class PasswordAuditImpl {
    public final FileSystemProvider fileSystemProvider;
    public final ObjectWrapper2 breachesChanged;

    public PasswordAuditImpl(FileSystemProvider fileSystemProvider) {
        this.fileSystemProvider = fileSystemProvider;
        RestrictionManager restrictionManager = (RestrictionManager) AppComponents2.getInstance().restrictionManagerProvider.get();
        // Shares the provider's breach-map holder instead of keeping its own, so containsPassword
        // reads whatever the provider currently holds.
        this.breachesChanged = fileSystemProvider.breachesChanged;
    }

    public final Object clearAllBreaches(Continuation continuation) {
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Runs on the IO context. If the call suspends, the suspension marker is passed up instead
        // of Unit.
        Object result = CoroutineLauncher.withContext(CoroutineContexts.IO, new PasswordAuditImpl$clearAllBreaches$2(this, null), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final Object includeInSecurityScore(String itemPath, SibErrorInfo errorInfo, Continuation continuation) {
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        // Returns the block's result, or the suspension marker unchanged.
        return CoroutineLauncher.withContext(CoroutineContexts.IO, new PasswordAuditImpl$includeInSecurityScore$2(itemPath, errorInfo, this, null), continuation);
    }

    /**
     * False when no breach map has been set yet, or when the map has no Password set. The match is
     * an exact string comparison, and a null password throws.
     */
    public final boolean containsPassword(String password) {
        Set set;
        password.getClass();
        Map map = (Map) this.breachesChanged.getValue();
        if (map != null && (set = (Set) map.get(UserDataBreachType.Password)) != null && set.contains(password)) {
            return true;
        }
        return false;
    }

    public final Object removeFromSecurityScore(String itemPath, SibErrorInfo errorInfo, Continuation continuation) {
        DefaultDispatcher defaultDispatcher = Dispatchers.getDefault();
        return CoroutineLauncher.withContext(CoroutineContexts.IO, new PasswordAuditImpl$removeFromSecurityScore$2(itemPath, errorInfo, this, null), continuation);
    }
}
