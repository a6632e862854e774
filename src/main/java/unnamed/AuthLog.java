/*
 * Static debug logging helpers built on the inherited RfLogger flags. Every method does nothing
 * unless debugEnabled is set, and the three method-trace helpers also need methodTraceEnabled. The
 * trace helpers read a fixed depth of the current thread's stack, so they must be called directly
 * from the method being traced; calling them through another wrapper shifts which frame gets
 * logged.
 */
package unnamed;

import android.util.Log;

import com.evvitia.lib_util.util.logs.RfLogger;

public abstract class AuthLog extends RfLogger {

    public static final void logVerbose(String str, String str2) {
        if (debugEnabled) {
            // A null message is logged as the literal text "null" rather than being skipped.
            if (str2 == null || (str2 = str2.toString()) == null) {
                str2 = "null";
            }
            Log.v(str, str2);
        }
    }

    public static final void logError(String str, String str2, Throwable th) {
        if (debugEnabled) {
            // Skips an empty tag and a null or blank message such as "   ", so nothing is logged
            // for them; the throwable is passed through unchanged and may be null.
            if (str.length() != 0 && str2 != null && !kotlin.text.StringsKt.isBlank(str2)) {
                Log.e(str, str2, th);
            }
        }
    }

    public static final void logMethodEnter() {
        if (debugEnabled && methodTraceEnabled) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            StringBuilder concat = new StringBuilder("m=").append(className).append(":").append(methodName).append(", ");
            concat.append(fileName);
            concat.append(":");
            concat.append(lineNumber);
            Log.v("MT_enter", concat.toString());
        }
    }

    public static final void logMethodTrace(String str) {
        if (debugEnabled && methodTraceEnabled) {
            // Builds the same frame description as logMethodEnter, but logs it under the tag the
            // caller supplies.
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            StringBuilder concat = new StringBuilder("m=").append(className).append(":").append(methodName).append(", ");
            concat.append(fileName);
            concat.append(":");
            concat.append(lineNumber);
            Log.v(str, concat.toString());
        }
    }

    public static final void logMethodExit() {
        if (debugEnabled && methodTraceEnabled) {
            StackTraceElement stackTraceElement = Thread.currentThread().getStackTrace()[3];
            String className = stackTraceElement.getClassName();
            String methodName = stackTraceElement.getMethodName();
            String fileName = stackTraceElement.getFileName();
            int lineNumber = stackTraceElement.getLineNumber();
            StringBuilder concat = new StringBuilder("m=").append(className).append(":").append(methodName).append(", ");
            concat.append(fileName);
            concat.append(":");
            concat.append(lineNumber);
            // Uses the "MT_exit" tag so exit lines can be filtered and paired with the "MT_enter"
            // lines.
            Log.v("MT_exit", concat.toString());
        }
    }
}
