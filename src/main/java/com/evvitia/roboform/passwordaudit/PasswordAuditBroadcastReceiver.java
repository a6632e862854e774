/*
 * Broadcast receiver that reads the average password-audit safety level and posts a notification
 * unless that level is EXCELLENT or GOOD. It ignores the broadcast if the audit context is not
 * ready. Tapping the notification opens StarterActivity with a flag extra asking it to open the
 * password audit, and the notification then dismisses itself.
 */
package com.evvitia.roboform.passwordaudit;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.evvitia.lib_util.AppLog;
import com.evvitia.roboform.R;
import com.evvitia.roboform.StarterActivity;
import com.evvitia.roboform.passwordaudit.data.PasswordAuditSafetyLevel;

public class PasswordAuditBroadcastReceiver extends BroadcastReceiver
{
    private static final String TAG = PasswordAuditBroadcastReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent)
    {
        AppLog.log(TAG, "onReceive");

        // Without a ready audit context no level can be read, so nothing is shown.
        if (!RFlibPAWrapper.isPasswordAuditContextReady()) {
            return;
        }

        Enum<?> level = RFlibPAWrapper.getAverageSafetyLevel();
        AppLog.log(TAG, "Safety level " + level.toString());

        // The check compares by identity against the enum constants, so AVERAGE, LOW, NA or any
        // other value leads to the notification.
        if (level == PasswordAuditSafetyLevel.EXCELLENT || level == PasswordAuditSafetyLevel.GOOD) {
            AppLog.log(TAG, "good level, not show notification");
        } else {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            PendingIntent appIntent = PendingIntent.getActivity(context, 0, createStarterIntent(context), PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "roboform_notification_default_chanel_id");
            notificationBuilder.setContentTitle(context.getString(R.string.app_name));
            notificationBuilder.setContentText(context.getString(R.string.audit_security_notification_message));
            notificationBuilder.setSmallIcon(R.drawable.notification_icon);
            notificationBuilder.setContentIntent(appIntent);
            notificationBuilder.setAutoCancel(true);
            // Because the id is fixed, a later notification replaces an earlier one instead of
            // stacking.
            notificationManager.notify(7070, notificationBuilder.build());
        }
    }

    private Intent createStarterIntent(Context context)
    {
        Intent intent = new Intent(context, StarterActivity.class);
        // NEW_TASK is required when an activity is started from a receiver's non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("extra_open_password_audit", true);
        return intent;
    }
}
