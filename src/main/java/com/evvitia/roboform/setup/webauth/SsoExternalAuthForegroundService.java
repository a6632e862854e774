/*
 * Runs a foreground service with an ongoing low-priority notification while SSO authentication
 * happens outside the app. Each start request enters foreground mode and arms a 150-second timeout
 * on the main-thread handler. Foreground mode ends on a STOP action, on that timeout, or when
 * entering foreground fails. Exiting removes the pending timeout, drops the foreground state,
 * cancels notification 9407 and stops the service. isSsoAuthUrl recognises the redirect URL, and
 * stopSsoForegroundProtection sends the STOP action from any Context.
 */
package com.evvitia.roboform.setup.webauth;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import kotlin.Result;

import com.evvitia.lib_util.util.logs.RfLogger;
import unnamed.DrawableResources;
import unnamed.PlatformCompat;
import unnamed.StringResourceIds2;

public final class SsoExternalAuthForegroundService extends Service {
    public static final int START_FLAGS_NONE;

    /**
     * Start of the URL the SSO page redirects to (handled by EmptyActivity).
     */
    public static final String SSO_AUTH_URL = "https://start.roboform.com/auth";
    /**
     * Bound to the main looper, so the timeout runs on the main thread, the same thread as the
     * service lifecycle callbacks.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ends foreground mode when the SSO page has not come back in time (TaskRunnable case 27).
     */
    public final Runnable timeoutRunnable = this::exitForegroundMode;

    public final Notification buildNotification() {
        // Ongoing, silent, alert-once notification with low priority and the service category. It
        // uses the channel id that enterForegroundMode creates before building it.
        Notification notification = (new NotificationCompat.Builder(this, "SSO_AUTH_NOTIFICATION_CHANNEL_ID")).setContentTitle(this.getString(StringResourceIds2.sso_auth_notification_title)).setContentText(this.getString(StringResourceIds2.sso_auth_notification_text)).setSmallIcon(DrawableResources.notification_icon).setOngoing(true).setOnlyAlertOnce(true).setSilent(true).setCategory("service").setPriority(-1).build();

        return notification;
    }
    public final void enterForegroundMode() {
        Object result;
        // Any Throwable from channel setup or from starting the foreground is caught as a
        // Result.Failure instead of propagating to the lifecycle callback.
        try {
            NotificationManager manager = this.getSystemService(NotificationManager.class);
            if (manager != null) {
                // The channel is created only when it is missing, so later calls skip this.
                // Importance 2 is the low importance level, and badges are turned off.
                if (manager.getNotificationChannel("SSO_AUTH_NOTIFICATION_CHANNEL_ID") == null) {
                    NotificationChannel channel = new NotificationChannel(
                            "SSO_AUTH_NOTIFICATION_CHANNEL_ID",
                            this.getString(StringResourceIds2.sso_auth_notification_channel_name),
                            2);

                    channel.setShowBadge(false);
                    manager.createNotificationChannel(channel);
                }
            }

            Notification notification = this.buildNotification();
            // From API 34 the foreground start goes through PlatformCompat. Below that,
            // startForeground uses notification id 9407, which exitForegroundMode cancels.
            if (Build.VERSION.SDK_INT >= 34) {
                PlatformCompat.startForegroundService(this, notification);
            } else {
                this.startForeground(9407, notification);
            }

            result = kotlin.Unit.INSTANCE;
        } catch (Throwable e) {
            result = new Result.Failure(e);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        // On failure the error is logged and the service is stopped, so a started service does not
        // keep running without its foreground notification.
        if (failure != null) {
            RfLogger.logErrorToCloud("SsoExternalAuthFg", "Failed to enter SSO foreground mode", failure);
            this.exitForegroundMode();
        }
    }
    public final void exitForegroundMode() {
        // The pending timeout is removed first so it cannot run this method again after a STOP
        // action or a failure. stopForeground(1) also removes the notification.
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.stopForeground(1);

        Object systemService = this.getSystemService("notification");
        NotificationManager manager;
        if (systemService instanceof NotificationManager) {
            manager = (NotificationManager) systemService;
        } else {
            manager = null;
        }

        if (manager != null) {
            manager.cancel(9407);
        }

        this.stopSelf();
    }



    /**
     * True for the redirect the SSO page sends back to the app (the URL EmptyActivity handles).
     */
    public static boolean isSsoAuthUrl(String url) {
        // Case-sensitive match on the exact URL or the URL followed by ? or #. For example,
        // SSO_AUTH_URL + "?code=1" matches, while SSO_AUTH_URL + "x" and a null url do not.
        return url != null && (url.equals(SSO_AUTH_URL) || kotlin.text.StringsKt.startsWith(url, SSO_AUTH_URL + "?", false) || kotlin.text.StringsKt.startsWith(url, SSO_AUTH_URL + "#", false));
    }

    /**
     * Ends the foreground protection once the SSO redirect has come back.
     */
    public static void stopSsoForegroundProtection(Context context) {
        Intent intent = new Intent(context, SsoExternalAuthForegroundService.class);
        intent.setAction("com.evvitia.roboform.setup.webauth.action.STOP_SSO_EXTERNAL_AUTH");
        Object result;
        try {
            // On success the result is a ComponentName or null, never a Result.Failure, so only a
            // thrown exception gets logged. If the service is not running, startService creates
            // it: onCreate enters foreground mode, then onStartCommand handles the STOP action.
            result = context.startService(intent);
        } catch (Throwable th) {
            result = new Result.Failure(th);
        }
        Throwable failure = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
        if (failure != null) {
            RfLogger.logErrorToCloud("SsoExternalAuthFg", "Failed to stop SSO foreground protection", failure);
        }
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used through start requests.
        return null;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // The first start runs onCreate and then onStartCommand, so foreground mode is entered and
        // the 150000 ms (150 s) timeout is armed in both. Calling removeCallbacks before
        // postDelayed keeps just one timeout pending.
        this.enterForegroundMode();
        this.handler.removeCallbacks(this.timeoutRunnable);
        this.handler.postDelayed(this.timeoutRunnable, 150000L);
    }

    @Override
    public final void onDestroy() {
        // Removing the timeout here keeps it from firing after the service is destroyed.
        this.handler.removeCallbacks(this.timeoutRunnable);
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // A null intent is treated as a start request, not as a stop.
        if (intent != null) {
            action = intent.getAction();
        } else {
            action = null;
        }

        if ("com.evvitia.roboform.setup.webauth.action.STOP_SSO_EXTERNAL_AUTH".equals(action)) {
            this.exitForegroundMode();
        } else {
            this.enterForegroundMode();
            // Each start request restarts the 150-second window from the current time.
            this.handler.removeCallbacks(this.timeoutRunnable);
            this.handler.postDelayed(this.timeoutRunnable, 150000L);
        }

        // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
        return 2;
    }

    static {
        START_FLAGS_NONE = 0;
    }

}
