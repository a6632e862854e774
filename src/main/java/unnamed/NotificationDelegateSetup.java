package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Sets up (flag) or clears the app's notification delegate, then completes errorCallback (was
 * DeferredAction's kind 0).
 */
public final class NotificationDelegateSetup implements Runnable {
    public final Object first;
    public final Object second;
    public final boolean flag;

    public NotificationDelegateSetup(Context context, TaskCompletionSource<Void> errorCallback, boolean flag) {
        this.first = context;
        this.second = errorCallback;
        this.flag = flag;
    }

    @Override
    public final void run() {
        Object obj = this.second;
        boolean z = this.flag;
        Object obj2 = this.first;
        Context context = (Context) obj2;
        @SuppressWarnings("unchecked")
        TaskCompletionSource<Void> errorCallback = (TaskCompletionSource<Void>) obj;
        try {
            // Binder.getCallingUid returns this process's own uid when no incoming binder
            // call is active. Otherwise the call must come from the app's own uid, or it
            // is logged and skipped.
            if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                Log.e("FirebaseMessaging", "error configuring notification delegate for package " +
                        context.getPackageName());
                return;
            }
            // The initialized flag is saved before the delegate is changed.
            SharedPreferences.Editor edit = context.getSharedPreferences("com.google.firebase.messaging", 0).edit();
            edit.putBoolean("proxy_notification_initialized", true);
            edit.apply();
            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(NotificationManager.class);
            if (z) {
                FrameworkApiHelper.setNotificationDelegatePackage(notificationManager);
                return;
            } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                FrameworkApiHelper.clearNotificationDelegate(notificationManager);
                return;
            } else {
                return;
            }
        } finally {
            // The callback is completed on every path, including the uid early return and
            // exceptions.
            errorCallback.trySetResult(null);
        }
    }
}
