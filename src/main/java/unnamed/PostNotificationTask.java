package unnamed;

import android.app.NotificationManager;

import androidx.core.app.NotificationCompat;

/** Posts a built notification once it may be shown (NotificationPermissionRequester runs it). */
public final class PostNotificationTask implements Runnable {
    private final NotificationManager manager;
    private final int notificationId;
    private final NotificationCompat.Builder builder;
    public final int kind;

    public PostNotificationTask(NotificationManager manager, int notificationId, NotificationCompat.Builder builder,
            int kind) {
        this.manager = manager;
        this.notificationId = notificationId;
        this.builder = builder;
        this.kind = kind;
    }

    @Override
    public void run() {
        manager.notify(notificationId, builder.build());
    }
}
