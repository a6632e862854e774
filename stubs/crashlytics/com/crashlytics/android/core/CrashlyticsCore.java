// Stand-in for Fabric Crashlytics' com.crashlytics.android.core (not served by the registry):
// crash reports are not sent anywhere; logged messages and exceptions are kept in memory (the
// most recent ones) and echoed to logcat.
package com.crashlytics.android.core;

import android.util.Log;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

public class CrashlyticsCore extends Kit {
    private static final String TAG = "CrashlyticsCore";
    private static final int MAX_KEPT = 200;
    private static CrashlyticsCore fallback;

    private final Deque<String> logs = new ArrayDeque<>();
    private final Deque<Throwable> exceptions = new ArrayDeque<>();

    public static synchronized CrashlyticsCore getInstance() {
        CrashlyticsCore core = Fabric.getKit(CrashlyticsCore.class);
        if (core != null) {
            return core;
        }
        if (fallback == null) {
            fallback = new CrashlyticsCore();
        }
        return fallback;
    }

    public synchronized void log(String message) {
        keep(logs, message);
        Log.d(TAG, String.valueOf(message));
    }

    public void log(int priority, String tag, String message) {
        synchronized (this) {
            keep(logs, tag + ": " + message);
        }
        Log.println(priority, String.valueOf(tag), String.valueOf(message));
    }

    public synchronized void logException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        keep(exceptions, throwable);
        Log.w(TAG, "logged exception", throwable);
    }

    /** The messages logged so far, oldest first. */
    public synchronized List<String> getLoggedMessages() {
        return new ArrayList<>(logs);
    }

    /** The exceptions logged so far, oldest first. */
    public synchronized List<Throwable> getLoggedExceptions() {
        return new ArrayList<>(exceptions);
    }

    private static <T> void keep(Deque<T> deque, T item) {
        if (deque.size() == MAX_KEPT) {
            deque.removeFirst();
        }
        deque.addLast(item);
    }
}
