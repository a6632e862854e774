/*
 * Holds a clock correction in minutes and keeps it current. The constructor seeds
 * correctionMinutes from the settings, starts a first update at once and then registers a receiver
 * for system time changes. updateCorrectionMinutes is the one method that starts an update job.
 */
package com.evvitia.lib_util.totp.tools.time;

import android.content.Context;
import android.content.IntentFilter;


import unnamed.DispatchingBroadcastReceiver;
import unnamed.PreferencesSerializerRoles;
import unnamed.SharedStateHolder;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Job;
import androidx.core.content.ContextCompat;
import kotlinx.coroutines.BuildersKt;

public final class TimeSync {

    public final SharedStateHolder settings;

    public final PreferencesSerializerRoles preferencesSerializer;

    /**
     * Starts from the stored settings value, so it has a value before the first update job
     * finishes.
     */
    public int correctionMinutes;

    public Job updateJob;

    public int state;

    public TimeSync(Context context, SharedStateHolder settings) {
        context.getClass();
        this.settings = settings;
        this.preferencesSerializer = new PreferencesSerializerRoles(19);
        this.correctionMinutes = settings.getTimeCorrectionMinutes();
        updateCorrectionMinutes();
        // Recompute the correction whenever the system clock is changed
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_SET");
        ContextCompat.registerReceiver(context, new DispatchingBroadcastReceiver(14, this), intentFilter, 2);
    }

    /**
     * Cancels any earlier job before launching a new one in GlobalScope on the IO dispatcher, so
     * repeated calls leave a single current job. That job is not tied to any caller's lifecycle.
     */
    public final void updateCorrectionMinutes() {
        Job job = this.updateJob;
        if (job != null) {
            job.cancel(null);
        }
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        this.updateJob = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(),
                kotlinx.coroutines.CoroutineStart.DEFAULT, new TimeSync$updateCorrectionMinutes$1(this,
                null));
    }
}
