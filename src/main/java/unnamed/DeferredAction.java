package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Binder;
import android.util.Log;
import android.view.MenuItem;

import com.evvitia.roboform.main.startpage.NewStartPageFragment;

/**
 * kind 0 sets up the notification delegate, 1 sets the flash icon, and any other kind shows the
 * start page.
 */
public final class DeferredAction implements Runnable {
    public final int kind;
    public final Object first;
    public final boolean flag;
    public final Object second;


    /**
     * This constructor always produces kind 1.
     */
    public DeferredAction(t33 source, MenuItem menuItem, boolean z) {
        this.kind = 1;
        this.first = source;
        this.second = menuItem;
        this.flag = z;
    }

    public DeferredAction(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.flag = flag;
        this.second = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        Object obj = this.second;
        boolean z = this.flag;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                Context context = (Context) obj2;
                ErrorCallback errorCallback = (ErrorCallback) obj;
                try {
                    // Binder.getCallingUid returns this process's own uid when no incoming binder
                    // call is active. Otherwise the call must come from the app's own uid, or it
                    // is logged and skipped.
                    if (Binder.getCallingUid() != context.getApplicationInfo().uid) {
                        Log.e("FirebaseMessaging", "error configuring notification delegate for package " + context.getPackageName());
                        return;
                    }
                    // The initialized flag is saved before the delegate is changed.
                    SharedPreferences.Editor edit = ContinuationState.getPreferences(context).edit();
                    edit.putBoolean("proxy_notification_initialized", true);
                    edit.apply();
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(NotificationManager.class);
                    if (z) {
                        FrameworkApiHelper.setProxyDelegate(notificationManager);
                        return;
                    } else if ("com.google.android.gms".equals(notificationManager.getNotificationDelegate())) {
                        FrameworkApiHelper.clearProxyDelegate(notificationManager);
                        return;
                    } else {
                        return;
                    }
                } finally {
                    // The callback is completed on every path, including the uid early return and
                    // exceptions.
                    errorCallback.complete(null);
                }
            case 1:
                t33 source = (t33) obj2;
                ((MenuItem) obj).setIcon(androidx.core.content.ContextCompat.getDrawable(((ScanCardFragment2) source.X).N(), z ? LensDrawables.lens24_ic_flash_on : LensDrawables.lens24_ic_flash_off));
                return;
            default:
                androidx.fragment.app.Fragment fragment = (androidx.fragment.app.Fragment) obj2;
                String str = (String) obj;
                NewStartPageFragment newStartPageFragment = (NewStartPageFragment) fragment;
                // Nothing happens when Y() is false.
                if (newStartPageFragment.Y()) {
                    // When clearState is true, str is discarded.
                    newStartPageFragment.showStartPage(HashUtils2.concat("showStartPageFragment.clearState=", z), z ? "" : str);
                    return;
                }
                return;
        }
    }
}
