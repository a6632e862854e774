/*
 * Restarts VaultService whenever this receiver gets a broadcast. It logs each attempt, and any
 * exception from starting the service goes to the local logger and Crashlytics instead of leaving
 * onReceive.
 */
package com.evvitia.roboform.web_service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.Crashlytics;
import com.evvitia.lib_util.Logger;
import com.evvitia.roboform.holderservice.VaultService;

public class RestartServiceReceiver extends BroadcastReceiver {

    /**
     * Class.toString gives "class " followed by the fully qualified name, so log lines carry that
     * prefix.
     */
    private static final String logTag = RestartServiceReceiver.class.toString();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.log(logTag, "restart vault");
        // Catching here lets onReceive return normally even when the service cannot be started.
        try {
            Intent i = new Intent(context, VaultService.class);
            context.startService(i);
        } catch (Exception e) {
            Logger.log(logTag, "exception " + e.getMessage());
            Crashlytics.getInstance().core.logException(e);
        }
    }
}
