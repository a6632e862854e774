package unnamed;

import android.app.Activity;
import android.os.Build;

import androidx.core.app.ActivityCompat;

/**
 * A notification that may not be shown yet: with notifications and its channel allowed it is posted; otherwise the
 * activity in front (if any) asks for the notification permission, and the notification is not posted.
 */
public final class NotificationPermissionRequester {
    private NotificationPermissionRequester() {
    }

    public static void request(Activity activity, String channelId, Runnable post, Runnable denied) {
        if (NotificationUtil.areNotificationsEnabled() && NotificationUtil.isChannelEnabled(channelId)) {
            post.run();
        } else if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
        } else if (denied != null) {
            denied.run();
        }
    }
}
