package dev.tornelor.common.permissionui.notification;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import java.util.function.BooleanSupplier;

/**
 * Asks the user to turn on notifications: the app-wide switch (GENERAL_PERMISSION) or one
 * channel (CHANNEL_PERMISSION). It opens the system notification settings for the app or the
 * channel; when the activity is back in front, the check decides whether onGranted or onDenied
 * runs. Either callback may be null.
 */
public final class PermissionRequestController {

    public enum PermissionType {
        GENERAL_PERMISSION,
        CHANNEL_PERMISSION
    }

    private PermissionRequestController() {
    }

    public static void requestPermission(Activity activity, PermissionType type, String channelId,
            BooleanSupplier isGranted, Runnable onGranted, Runnable onDenied) {
        Intent intent;
        if (type == PermissionType.CHANNEL_PERMISSION && channelId != null &&
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                    .putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
        } else {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // No settings screen to send the user to: the answer is the current state.
            finish(isGranted, onGranted, onDenied);
            return;
        }
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity resumed) {
                if (resumed != activity) {
                    return;
                }
                application.unregisterActivityLifecycleCallbacks(this);
                finish(isGranted, onGranted, onDenied);
            }

            @Override
            public void onActivityDestroyed(Activity destroyed) {
                if (destroyed == activity) {
                    application.unregisterActivityLifecycleCallbacks(this);
                }
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    private static void finish(BooleanSupplier isGranted, Runnable onGranted, Runnable onDenied) {
        Runnable next = isGranted.getAsBoolean() ? onGranted : onDenied;
        if (next != null) {
            next.run();
        }
    }
}
