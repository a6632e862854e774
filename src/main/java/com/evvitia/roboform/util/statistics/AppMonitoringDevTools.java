/*
 * Runs developer diagnostics: an ANR watchdog, strict StrictMode policies, a file observer that
 * logs large files under the tag path, and a periodic garbage collection for leak reports. The
 * constructor captures the current StrictMode policies and builds a FileChangeObserver on the tag
 * path. Outside test builds it starts a watchdog that reports through AnrListener; in test builds
 * the key_pref_use_tools preference decides, through setEnabled. setEnabled switches everything
 * together: it restarts or stops the watchdog and the observer, applies strict policies or
 * restores the captured ones, and relaunches the leak job. FileChangeObserver calls back into
 * reportLargeFiles on each file event.
 */
package com.evvitia.roboform.util.statistics;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.SharedPreferences;
import android.os.StrictMode;

import com.github.anrwatchdog.ANRWatchDog;
import com.evvitia.roboform.App;
import com.evvitia.roboform.AppCompanion;

import java.io.File;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.PathUtils;
import unnamed.StartPageSettings;
import unnamed.WebViewTracker;

public final class AppMonitoringDevTools {
    /**
     * checkForLeaks reads this on each loop, so clearing it ends the leak job at its next check.
     */
    public boolean enabled;
    public kotlinx.coroutines.Job leakCheckJob;
    /**
     * Used both as the path the file observer watches and as the prefix cut from reported file
     * paths.
     */
    public final String tag;
    public final StrictMode.ThreadPolicy threadPolicy;
    public final StrictMode.VmPolicy vmPolicy;
    public FileChangeObserver fileObserver;
    public ANRWatchDog anrWatchDog;

    public AppMonitoringDevTools(String tag) {
        this.tag = tag;
        // Captured before any change, so setEnabled(false) can restore the policies that were in
        // force when the tools were made.
        this.threadPolicy = StrictMode.getThreadPolicy();
        this.vmPolicy = StrictMode.getVmPolicy();

        try {
            // If this throws, the failure is logged and fileObserver stays null; setEnabled checks
            // for null before using it.
            this.fileObserver = new FileChangeObserver(this, tag);
        } catch (Throwable throwable) {
            RfLogger.logErrorToCloud("AppMonitoringDevTools", throwable.getMessage(), throwable);
        }

        AppCompanion companion = App.companion;
        if (!AppCompanion.isTestBuild()) {
            if (this.anrWatchDog == null) {
                ANRWatchDog watchDog = new ANRWatchDog();
                watchDog.setIgnoreDebugger(true);
                watchDog.setLogThreadsWithoutStackTrace(true);
                watchDog.setReportAllThreads();

                watchDog.setInterruptionListener(exception -> RfLogger.logErrorDetail("ANRWatchDog.onInterrupted", exception));

                // This watchdog reports through AnrListener, which also records the detection
                // time; the watchdog built in setEnabled only logs.
                watchDog.setANRListener(new AnrListener());

                this.anrWatchDog = watchDog;
            }

            Thread watchDog = this.anrWatchDog;
            if (watchDog != null) {
                watchDog.start();
            }
        } else {
            SharedPreferences userPreferences = StartPageSettings.preferences;
            this.setEnabled(AppCompanion.isTestBuild() ? StartPageSettings.preferences.getBoolean("key_pref_use_tools", false) : false);
        }
    }

    // Recursively logs files of 512 KB and more, with paths relative to the given root.
    public static void reportLargeFiles(File file, String tag) {
        try {
            if (file != null && file.isDirectory()) {
                File[] files = file.listFiles();
                // An empty or unlistable directory ends the walk for that branch.
                if (files != null && files.length != 0) {

                    for (File listFile : files) {
                        // Each recursive call has its own try, so an error inside one subtree is
                        // logged and the walk goes on with its siblings.
                        reportLargeFiles(listFile, tag);
                    }
                } else {
                    return;
                }
            } else if (file != null && file.length() >= 524288L) {
                String filePath = file.getAbsolutePath();
                filePath.getClass();
                // Example: tag "/data/app" and file "/data/app/db/x.db" give "/db/x.db"; a path
                // outside the tag is logged whole.
                String relativePath = StringsKt.startsWith(filePath, tag, false) ? filePath.substring(tag.length(), filePath.length()) : filePath;

                RfLogger.logWithFlags(12, "AppMonitoringDevTools", "Found large file " + relativePath + " with size " + PathUtils.formatByteSize(file.length()));
                return;
            }
        } catch (Throwable throwable) {
            RfLogger.logErrorDetail("AppMonitoringDevTools", throwable);
        }
    }

    public final void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
        WebViewTracker.enabled = isEnabled;
        Thread watchDogThread = this.anrWatchDog;

        FileChangeObserver observer = this.fileObserver;

        if (isEnabled) {
            if (watchDogThread != null) {
                // A Thread can be started only once, so each enable interrupts the old watchdog
                // and builds and starts a new one.
                watchDogThread.interrupt();
            }

            this.anrWatchDog = null;

            if (this.anrWatchDog == null) {
                ANRWatchDog watchDog = new ANRWatchDog();
                watchDog.setIgnoreDebugger(true);
                watchDog.setLogThreadsWithoutStackTrace(true);
                watchDog.setReportAllThreads();

                watchDog.setInterruptionListener(exception -> RfLogger.logErrorDetail("ANRWatchDog.onInterrupted", exception));
                watchDog.setANRListener(error -> RfLogger.logErrorDetail("ANRWatchDog.onAppNotResponding", error));

                this.anrWatchDog = watchDog;
            }

            watchDogThread = this.anrWatchDog;
            if (watchDogThread != null) {
                watchDogThread.start();
            }

            if (observer != null) {
                observer.startWatching();
            }
        } else {
            if (watchDogThread != null) {
                watchDogThread.interrupt();
            }

            this.anrWatchDog = null;

            if (observer != null) {
                observer.stopWatching();
            }
        }

        if (isEnabled) {
            // The thread policy detects every violation except disk reads and writes, and only
            // logs what it finds.
            StrictMode.ThreadPolicy threadPolicy = (new StrictMode.ThreadPolicy.Builder()).detectAll().permitDiskWrites().permitDiskReads().penaltyLog().build();
            StrictMode.setThreadPolicy(threadPolicy);

            StrictMode.VmPolicy vmPolicy = (new StrictMode.VmPolicy.Builder()).detectAll().penaltyLog().build();
            StrictMode.setVmPolicy(vmPolicy);
        } else {
            StrictMode.setVmPolicy(this.vmPolicy);
            StrictMode.setThreadPolicy(this.threadPolicy);
        }

        kotlinx.coroutines.CoroutineScope appScope = App.appScope;
        kotlinx.coroutines.Job leakJob = this.leakCheckJob;

        if (leakJob != null) {
            // Cancelling any earlier leak job first keeps at most one leak loop running after
            // repeated calls.
            leakJob.cancel(null);
        }

        if (this.enabled) {
            // The loop runs on the IO context because it blocks its thread with sleeps between
            // collections.
            this.leakCheckJob = CoroutineLauncher.launch(appScope, CoroutineContexts.IO, null,
                    (scope, continuation) -> checkForLeaks((kotlinx.coroutines.CoroutineScope) scope), 2);

        }
    }

    /**
     * The leak check while the tools are enabled: every 10 seconds a garbage collection runs, so the
     * StrictMode VM policy set above (detectAll: leaked closeables, registrations, SQLite objects)
     * reports the objects that leaked since. Runs on its IO job until the tools are disabled or the
     * job is cancelled.
     */
    private Object checkForLeaks(kotlinx.coroutines.CoroutineScope scope) {
        while (this.enabled && kotlinx.coroutines.JobKt.isActive(scope.getCoroutineContext())) {
            System.gc();
            try {
                // Cancellation or disabling is seen only at the loop check, so the job may sleep
                // up to 10 more seconds before it ends.
                Thread.sleep(10000L);
            } catch (InterruptedException interrupted) {
                // An interrupt of the sleeping thread also ends the loop.
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
