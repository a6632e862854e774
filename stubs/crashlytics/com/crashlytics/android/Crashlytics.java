// Stand-in for Fabric Crashlytics' com.crashlytics.android (not served by the registry): the kit
// that forwards to CrashlyticsCore, which keeps the logs and exceptions in memory; nothing is sent.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static Crashlytics fallback;

    public final CrashlyticsCore core;

    public Crashlytics() {
        core = CrashlyticsCore.getInstance();
    }

    public static synchronized Crashlytics getInstance() {
        Crashlytics crashlytics = Fabric.getKit(Crashlytics.class);
        if (crashlytics != null) {
            return crashlytics;
        }
        if (fallback == null) {
            fallback = new Crashlytics();
        }
        return fallback;
    }

    public static void log(String message) {
        getInstance().core.log(message);
    }

    public static void log(int priority, String tag, String message) {
        getInstance().core.log(priority, tag, message);
    }

    public static void logException(Throwable throwable) {
        getInstance().core.logException(throwable);
    }
}
