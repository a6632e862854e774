package com.evvitia.lib_util.totp.tools.time;

import android.content.Context;
import android.content.IntentFilter;

import kotlinx.coroutines.c;

import unnamed.DispatchingBroadcastReceiver;
import unnamed.PreferencesSerializer;
import unnamed.SharedStateHolder;
import unnamed.a33;
import unnamed.gw1;
import unnamed.iq1;
import unnamed.iu6;
import unnamed.n91;
import unnamed.wp1;
import unnamed.yz9;

/**
 * Keeps a clock correction in minutes. It is seeded from settings, so a value exists before the
 * first recomputation finishes.
 */
public final class TimeSync {

    public final SharedStateHolder settings;

    public final PreferencesSerializer preferencesSerializer;

    public int correctionMinutes;

    public iu6 updateJob;

    public int state;

    public TimeSync(Context context, SharedStateHolder settings) {
        context.getClass();
        this.settings = settings;
        this.preferencesSerializer = new PreferencesSerializer(19);
        this.correctionMinutes = settings.getTimeCorrectionMinutes();
        updateCorrectionMinutes();
        // Recompute the correction whenever the system clock is changed
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIME_SET");
        n91.registerReceiver(context, new DispatchingBroadcastReceiver(14, this), intentFilter, 2);
    }

    /**
     * Each call replaces updateJob, so only the newest job stays referenced. Any earlier job first
     * receives e(null).
     */
    public final void updateCorrectionMinutes() {
        c job = this.updateJob;
        if (job != null) {
            job.e(null);
        }
        iq1 defaultDispatcher = gw1.a;
        this.updateJob = yz9.e(a33.b, wp1.s, null, new TimeSync$updateCorrectionMinutes$1(this, null), 2);
    }
}
