/*
 * Runnable with two modes, selected by which constructor is used. Mode 1 reports progress toward
 * the timestamp value three times, sleeping one second after each report, and stops if the session
 * reaches error code 9, 7 or 6. Otherwise it queues a mode 0 task with the same data on the
 * manager's executor. Mode 0 stops with state 6 if the manager is cancelled. If not, it hands the
 * modules to the SplitIngestor held in zzo.s or, when there is none, records the languages and
 * extras on the manager and reports state 5.
 */
package unnamed;

import android.os.SystemClock;

import com.google.android.play.core.splitinstall.zzo;

import java.util.ArrayList;

public final class SplitInstallTask implements Runnable {
    public final int mode;

    /**
     * Takes the same fields as the other constructor; only the position of timestamp differs, and
     * this order selects mode 0.
     */
    public SplitInstallTask(SplitInstallManager manager, ArrayList modules, ArrayList languages, ArrayList pendingExtras, long timestamp) {
        mode = 0;
        this.manager = manager;
        this.modules = modules;
        this.languages = languages;
        this.pendingExtras = pendingExtras;
        this.timestamp = timestamp;
    }

    public SplitInstallTask(SplitInstallManager manager, long timestamp, ArrayList modules, ArrayList languages, ArrayList pendingExtras) {
        mode = 1;
        this.manager = manager;
        this.modules = modules;
        this.languages = languages;
        this.pendingExtras = pendingExtras;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                SplitInstallManager manager = this.manager;
                // Checked first, so a cancelled install reports state 6 with -6 and does nothing
                // else.
                if (manager.cancelled.get()) {
                    manager.updateState(6, -6, null, null, null, null, null);
                    return;
                }

                ArrayList languages = this.languages;

                if ((SplitIngestor) zzo.s.get() != null) {

                    SplitIngestor ingestor = (SplitIngestor) zzo.s.get();
                    ArrayList modules;
                    modules = this.modules;
                    AnimationSet2 callback = new AnimationSet2(manager, languages, this.pendingExtras, this.timestamp, false, modules);
                    // The ingestor runs only when SplitCompatState.instance is set; otherwise the
                    // request is logged and dropped with no state update.
                    if (SplitCompatState.instance.get() != null) {
                        ingestor.executor.execute(new ModeRunnable(6, ingestor, modules, callback, false));
                    } else {
                        Logs.error("Ingestion should only be called in SplitCompat mode.");
                    }
                } else {

                    // Without an ingestor, the timestamp is reported as both values of state 5.
                    manager.pendingLanguages.addAll(languages);
                    manager.pendingExtras.addAll(this.pendingExtras);
                    manager.updateState(5, 0, Long.valueOf(this.timestamp), Long.valueOf(this.timestamp), null, null, null);
                }
                return;
            }
            default: {
                SplitInstallManager manager = this.manager;
                long l = this.timestamp;
                long min = 0L;
                // reports progress in three steps, stopping early on the listed session states
                for (int i = 0; i < 3; i++) {
                    // Each step adds a third of l, capped at l. Example: l = 10 gives 3, 6 and 9,
                    // so the loop never reports 10 itself; the queued mode 0 task then reports 10
                    // and 10.
                    min = Math.min(l, (l / 3) + min);
                    manager.updateState(2, 0, min, l, null, null, null);
                    SystemClock.sleep(1000L);
                    int errorCode = ((SplitSessionState) manager.sessionState.get()).errorCode;
                    // The error code is read after each sleep, so a session that changes during
                    // the wait ends the task before the next step and before mode 0 is queued.
                    if (errorCode == 9 || errorCode == 7 || errorCode == 6) {
                        return;
                    }
                }
                manager.executor.execute(new SplitInstallTask(manager, modules, languages, pendingExtras, l));
                return;
            }
        }
    }

    public final SplitInstallManager manager;
    public final ArrayList modules;
    public final ArrayList languages;
    public final ArrayList pendingExtras;
    public final long timestamp;
}
