/*
 * Static wrappers over android.os.Trace that take the cookie or counter value first and the name
 * second. An async section must be ended with the same name and cookie that began it.
 */
package unnamed;

import android.os.Trace;

public abstract class TraceUtil {
    public static boolean isEnabled() {
        return Trace.isEnabled();
    }

    public static void beginAsyncSection(int cookie, java.lang.String sectionName) {
        Trace.beginAsyncSection(sectionName, cookie);
    }

    public static void endAsyncSection(int cookie, java.lang.String sectionName) {
        Trace.endAsyncSection(sectionName, cookie);
    }

    public static void setCounter(int value, java.lang.String counterName) {
        Trace.setCounter(counterName, value);
    }
}
