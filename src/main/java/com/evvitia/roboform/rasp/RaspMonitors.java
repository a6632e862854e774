package com.evvitia.roboform.rasp;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.MainBroadcastReceiver;
import unnamed.RaspContentObserver;

/**
 * The process-wide RASP watchers that every RaspInteractor registers on resume and unregisters on
 * pause: one settings observer (adb_enabled, adb_wifi_enabled) and one system broadcast receiver
 * (USB, power, screen, network, user unlock). Both re-run the RASP check through RaspManager.
 */
public final class RaspMonitors {

    /** Type 0 refreshes RaspManager's live data on each change; it runs on the main thread. */
    public final RaspContentObserver observer = new RaspContentObserver(new Handler(Looper.getMainLooper()), 0);

    /** Kind 2 is the RASP kind: every broadcast it receives calls RaspManager.update(). */
    public final MainBroadcastReceiver receiver = new MainBroadcastReceiver(2);

    /** Set when the touch overlay attaches or detaches, so the next touch re-checks the window. */
    public final AtomicBoolean dirty = new AtomicBoolean(false);

    private final Handler timers = new Handler(Looper.getMainLooper());

    private final Runnable recheck = RaspManager::updateLiveData;

    /** Runs the RASP check after delayMillis; a check already waiting is replaced. */
    public void scheduleCheck(long delayMillis) {
        timers.removeCallbacks(recheck);
        timers.postDelayed(recheck, delayMillis);
    }

    /** Drops a check that is still waiting (the overlay attached or detached, the window changed). */
    public void cancelTimers() {
        timers.removeCallbacks(recheck);
    }
}
