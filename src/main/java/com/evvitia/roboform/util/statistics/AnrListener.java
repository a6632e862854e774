package com.evvitia.roboform.util.statistics;

import com.evvitia.lib_util.util.logs.RfLogger;

import com.github.anrwatchdog.ANRError;
import com.evvitia.roboform.App;

import unnamed.AnrCallback;
import unnamed.CoroutineLauncher;

/**
 * Handles ANRError reports by launching a follow-up job on the app scope first and then logging
 * the error.
 */
public final class AnrListener implements AnrCallback {
    @Override
    public final void onAnr(ANRError paramANRError) {
        CoroutineLauncher.launch(App.appScope, null, null, new AppMonitoringDevTools$3$1(2, null), 3);
        RfLogger.logErrorDetail("ANRWatchDog.onAppNotResponding", paramANRError);
    }
}
