/*
 * Shows an ongoing notification that counts down 30 seconds after private data is copied, and lets
 * the user clear the clipboard early. Start data with action_tag 0 builds the notification. Both
 * tapping and dismissing it broadcast to ClipboardReceiver, which clears the clipboard. A Runnable
 * that also clears the clipboard is handed to a.c with a 30-second value. Any other tag, a missing
 * tag, or a RuntimeException while building stops the service. On destroy the same Runnable is
 * passed to a.d, and completionState is set to true before the base class's own cleanup runs.
 */
package com.evvitia.roboform.clipboard.service;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.evvitia.roboform.clipboard.ClipboardReceiver;
import com.evvitia.roboform.util.WorkerBasedService;

import dev.tornelor.common.misc.a;
import dev.tornelor.common.misc.b;

import java.util.Date;

import unnamed.ClipboardHelper;
import unnamed.DrawableResources;
import unnamed.ObjectWrapper2;
import unnamed.StringResourceIds2;

public final class NotificationBlockersFixService extends WorkerBasedService {

    public final Context context;
    public final ObjectWrapper2<Boolean> completionState;
    /**
     * A single lambda instance is kept in a field so that a.c and a.d receive the very same
     * object.
     */
    public final Runnable clearClipboardTask;

    public NotificationBlockersFixService(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        this.context = context;
        completionState = new ObjectWrapper2<>();
        clearClipboardTask = () -> ClipboardHelper.clearClipboardAndNotify(this.context);
    }

    @Override
    public final void handleStartCommand(@NonNull Data startCommand) {
        Context c = context;
        // A missing tag yields -1, which, like any tag other than 0, goes straight to stopSelf.
        int mode = startCommand.getInt("action_tag", -1);
        if (mode == 0) {
            try {

                // This is null if the caller gave no text; it is only carried along as an extra on
                // the broadcast intent.
                String copiedText = startCommand.getString("copiedText");

                Intent intent = new Intent(c, ClipboardReceiver.class);

                intent.setAction(Intent.ACTION_MAIN);
                intent.putExtra("copiedText", copiedText);
                intent.putExtra("pending_intent_send_timestamp", System.currentTimeMillis());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // The deadline is now plus 30000 ms. Started at 12:00:00, the countdown
                // chronometer set from it shows 0:30 and reaches 0:00 at 12:00:30.
                Date deadline = new Date(new Date().getTime() + (30 * 1000L));

                NotificationCompat.Builder builder = new NotificationCompat.Builder(c, "CLIPBOARD_NOTIFICATION_CHANNEL_ID");

                builder.setChronometerCountDown(true);
                builder.setUsesChronometer(true);
                builder.setShowWhen(true);
                builder.setWhen(deadline.getTime());
                builder.setAutoCancel(false);
                // Ongoing and not auto-cancelled, the notification stays shown after a tap instead
                // of disappearing on its own.
                builder.setOngoing(true);

                builder.setContentTitle(c.getResources().getString(StringResourceIds2.clipboardContainsPrivateData));
                builder.setContentText(c.getResources().getString(StringResourceIds2.clickNotificationToClearClipboard));
                builder.setStyle(new NotificationCompat.BigTextStyle().bigText(c.getResources().getString(StringResourceIds2.clickNotificationToClearClipboard)));
                // The fixed request code 1 with FLAG_UPDATE_CURRENT makes a repeated start update
                // the existing pending intent's extras rather than add a second one.
                // FLAG_IMMUTABLE is added only when b.b() returns true.
                PendingIntent clearClipBoard = PendingIntent.getBroadcast(c, 1, intent, b.b() ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(clearClipBoard);
                // One pending intent serves as both content and delete intent, so a tap and a
                // dismissal both lead to a clipboard clear.
                builder.setDeleteIntent(clearClipBoard);
                builder.setSmallIcon(DrawableResources.notification_icon);

                // The fixed ID 9890 means a new start replaces the shown notification instead of
                // stacking another.
                setNotification(9890, builder.build());

                a.c(30 * 1000L, clearClipboardTask);
            } catch (RuntimeException e) {
                // Any runtime failure while building or posting ends the service instead of
                // leaving it running without a notification.
                stopSelf();
            }
            return;
        }

        stopSelf();

    }

    @Override
    public final void cancelNotificationOnDestroy() {
        a.d(clearClipboardTask);
        completionState.setValue(true);
        super.cancelNotificationOnDestroy();
    }
}
