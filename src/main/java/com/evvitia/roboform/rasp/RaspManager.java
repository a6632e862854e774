package com.evvitia.roboform.rasp;

import com.evvitia.roboform.App;

import java.time.Instant;
import java.util.concurrent.atomic.AtomicBoolean;

import com.evvitia.lib_util.util.logs.RfLogger;
import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import kotlinx.coroutines.GlobalScope;
import unnamed.ObjectWrapper2;
import unnamed.RaspChecker;
import unnamed.RaspStateObserver;
import unnamed.ChangeListener;

/**
 * Process-wide RASP state, shared by every RaspInteractor.
 */
public abstract class RaspManager {

    /**
     * What a RASP check found. The first four are the findings, in the order the security dialog
     * maps by ordinal (0 rooted, 1 repacked, 2 tampered, 3 unsafe network); NONE and CHECK_FAILED
     * follow (their relative order is not known from the callers).
     */
    public enum Type {
        ROOTED,
        REPACK,
        TAMPERED,
        NETWORK_UNSAFE,
        NONE,
        CHECK_FAILED
    }

    public static final AtomicBoolean updating;

    public static final RaspChecker rootCache;

    public static ChangeListener cachedStatus;

    public static final RaspMonitors receiverHolder;

    /**
     * The check interval is 30 seconds in debug builds and 300 seconds (5 minutes) otherwise.
     */
    public static final long checkIntervalSeconds;

    public static Instant lastCheck;

    /**
     * The network check in progress, if any: the network-safety check starts one when none is
     * pending and takes its result once it has completed.
     */
    public static kotlinx.coroutines.Job updateJob;

    public static final ObjectWrapper2 observers = new ObjectWrapper2();

    public static RaspStateObserver currentState;

    static {
        updating = new AtomicBoolean(false);
        // A check that cannot run (its code failed to link) is reported once, as unavailable.
        rootCache = new RaspChecker((stage, error) -> {
            RfLogger.logException("RASPManager", new RaspCheckUnavailableException("RASP check unavailable: stage=".concat(stage), error));
            return kotlin.Unit.INSTANCE;
        });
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
        CoroutineLauncher.launch$default(GlobalScope.INSTANCE, CoroutineContexts.INSTANCE, null, (scope, continuation) -> {
            RaspManagerUpdateLiveDataKt.runLiveDataUpdate();
            return kotlin.Unit.INSTANCE;
        }, 2);
    }
}
