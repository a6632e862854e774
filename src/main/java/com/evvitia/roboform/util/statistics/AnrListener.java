package com.evvitia.roboform.util.statistics;

import android.content.Context;

import com.evvitia.lib_util.util.logs.RfLogger;
import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;
import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.DataStoreHelper;

import kotlin.coroutines.Continuation;

import unnamed.CoroutineLauncher;

/**
 * Handles ANRError reports by recording the detection (the last-ANR time) on the app scope first
 * and then logging the error. Without an app context the detection is only logged.
 */
public final class AnrListener implements ANRWatchDog.ANRListener {
    @Override
    public final void onAppNotResponding(ANRError paramANRError) {
        final Context context = App.getAppContext();
        if (context != null) {
            CoroutineLauncher.launch(App.appScope, null, null,
                    (scope, continuation) -> DataStoreHelper.INSTANCE.anrDetected(context, (Continuation) continuation), 3);
        }
        RfLogger.logErrorDetail("ANRWatchDog.onAppNotResponding", paramANRError);
    }
}
