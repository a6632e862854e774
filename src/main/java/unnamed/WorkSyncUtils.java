/*
 * Holds two helpers: one cancels every WorkManager job tagged "SyncService" and one notification,
 * resolving a Context separately for each step; the other records a trace counter.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.evvitia.roboform.App;

public abstract class WorkSyncUtils {
    public static void cancelSyncWork() {
        Context context;
        context = App.appContext;
        // Fall back to the library's context provider when the app context is not set yet
        if (context == null) {
            context = dev.tornelor.common.contextprovider.a.b();
        }
        androidx.work.WorkManager.getInstance(context).cancelAllWorkByTag("SyncService");
        Context notificationContext = App.appContext;
        if (notificationContext == null) {
            notificationContext = dev.tornelor.common.contextprovider.a.b();
        }
        NotificationManagerCompat.from(notificationContext).cancel(1001);
    }

    public static final void logBackgroundEvent(long j, String str) {
        // Trace.setCounter exists only from API 29, so older devices record nothing.
        if (Build.VERSION.SDK_INT >= 29) {
            android.os.Trace.setCounter(str, j);
        }
    }
}
