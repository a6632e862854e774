package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import com.evvitia.roboform.App;

/**
 * Whether the app may post notifications, and which of its channels (App's items) need no prompt
 * to be turned on.
 */
public abstract class NotificationPermissions {

    private static Context context() {
        Context context = App.appContext;
        return context != null ? context : dev.tornelor.common.contextprovider.a.b();
    }

    /** True when the user allows the app's notifications at all. */
    public static boolean isFeatureEnabled() {
        return NotificationManagerCompat.from(context()).areNotificationsEnabled();
    }

    /**
     * True when the channel needs no prompt: it is not created yet (it starts enabled) or the
     * user left it on.
     */
    public static boolean isPackageExcluded(String channelId) {
        NotificationManager manager = context().getSystemService(NotificationManager.class);
        if (manager == null) {
            return true;
        }
        NotificationChannel channel = manager.getNotificationChannel(channelId);
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }
}
