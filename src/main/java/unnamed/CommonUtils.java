package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

/** Small shared helpers of the web code. */
public final class CommonUtils {
    private CommonUtils() {
    }

    /**
     * Logs prefix followed by value under tag (an info line; a null value logs as "null"). flags
     * is the call site's own marker and changes nothing here.
     */
    public static void logConcat(int flags, String prefix, String value, String tag) {
        RfLogger.logInfo(tag, prefix + value);
    }
}
