package unnamed;

import android.os.SystemClock;
import android.util.Log;

import com.evvitia.lib_util.util.logs.RfLogger;

public final class StartupTrace {
    public static final StartupTrace INSTANCE = new StartupTrace();
    /**
     * Set when the class loads; every message shows the milliseconds elapsed since then.
     */
    public static final long startTimeMs = SystemClock.elapsedRealtime();

    /**
     * Writes to logcat and to the cloud log, e.g. "[+250 ms] init failed". A failure in the cloud
     * logger never reaches the caller.
     */
    public static void logError(String scope, Throwable throwable) {
        String msg = "[+" + (SystemClock.elapsedRealtime() - StartupTrace.startTimeMs) + " ms] " + scope + " failed";
        Log.e("StartupTrace", msg, throwable);
        try {
            AppLogger.logErrorToCloud("StartupTrace", msg, throwable);
        }
        catch(Throwable error) {
            // Errors of the logger itself are ignored.
        }
    }

    /**
     * Also goes to AppLogger; errors from that logger are swallowed.
     */
    public static void logDebug(String scope) {
        String msg = "[+" + (SystemClock.elapsedRealtime() - StartupTrace.startTimeMs) + " ms] " + scope;
        Log.d("StartupTrace", msg);
        try {
            RfLogger.Type type = RfLogger.Type.LOCAL_ONLY;
            AppLogger.logVerbose("StartupTrace", msg);
        }
        catch(Throwable error) {
            // Errors of the logger itself are ignored.
        }
    }
}
