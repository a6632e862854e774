/*
 * Caches the main looper's thread id when the class loads, or -1 if reading it throws.
 */
package unnamed;

import android.os.Looper;

public abstract class MainThreads {
    public static final long mainThreadId;


    static {
        long j;
        try {
            j = Looper.getMainLooper().getThread().getId();
        } catch (Exception e) {
            j = -1;
        }
        mainThreadId = j;
    }
}
