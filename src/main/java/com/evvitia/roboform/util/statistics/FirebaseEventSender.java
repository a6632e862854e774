/*
 * Sends Firebase Analytics events. The constructor binds an analytics instance and keeps the
 * context, which sendAccountCreated later uses to read the device type from Preferences for the
 * event's device_type parameter.
 */
package com.evvitia.roboform.util.statistics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.evvitia.roboform.preferences.Preferences;

public class FirebaseEventSender {

    private FirebaseAnalytics analytics;
    private Context context;

    public FirebaseEventSender(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        this.context = context;
    }

    public void sendAccountCreated(){
        Bundle bundle = new Bundle();
        bundle.putString("device_type", Preferences.getRoboDevice(context));
        analytics.logEvent("account_created", bundle);
    }
}
