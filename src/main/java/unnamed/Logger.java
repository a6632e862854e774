package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

/** The app's logger, RfLogger, under the name these callers use. */
public final class Logger extends RfLogger {
    /** An error line under the default tag. */
    public static void error(String message) { logError("RoboForm", message); }

    public static void reportException(String tag, Throwable error) { logThrowable(tag, error); }

    /** The wall-clock time in milliseconds, for comparing stored timestamps. */
    public static long currentTimeMs() { return System.currentTimeMillis(); }
}
