package com.evvitia.roboform.rasp;

import com.evvitia.roboform.App;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ArgumentMapper;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.GlobalScope;
import unnamed.ObjectWrapper2;
import unnamed.RaspChecker;
import unnamed.RaspStateObserver;
import unnamed.ScriptResultListener;
import unnamed.ChangeListener;

/**
 * Process-wide RASP state, shared by every RaspInteractor.
 */
public abstract class RaspManager {

    public static final AtomicBoolean updating;

    public static final RaspChecker rootCache;

    public static ChangeListener cachedStatus;

    public static final RaspMonitors receiverHolder;

    /**
     * The check interval is 30 seconds in debug builds and 300 seconds (5 minutes) otherwise.
     */
    public static final long checkIntervalSeconds;

    public static Instant lastCheck;

    public static ScriptResultListener updateJob;

    public static final ObjectWrapper2 observers = new ObjectWrapper2();

    public static RaspStateObserver currentState;

    static {
        updating = new AtomicBoolean(false);
        rootCache = new RaspChecker(new ArgumentMapper(8));
        receiverHolder = new RaspMonitors();
        checkIntervalSeconds = App.isDebug() ? 30L : 300L;
        // Starting at epoch zero means any interval measured from lastCheck has already elapsed at
        // startup.
        lastCheck = Instant.ofEpochMilli(0L);
    }

    public static void updateLiveData() {
        // Only the caller that flips updating from false to true launches an update. Others return
        // until the flag is cleared.
        if (!updating.compareAndSet(false, true)) {
            return;
        }
        CoroutineLauncher.launch$default(GlobalScope.INSTANCE, CoroutineContexts.INSTANCE, null, new RASPManager$updateLiveData$1(2, null), 2);
    }
}
