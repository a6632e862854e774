package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.app.Person;
import androidx.core.content.LocusIdCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.evvitia.roboform.main.ui.bubblecompat.AppBubbleDismissReceiver;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class AppBubbleHelper {

    public static Notification createBubbleNotification(Context context, Long generation, boolean suppressNotification, boolean autoExpand, Intent intent, int flags) {
        Intent targetIntent;
        if ((flags & 32) != 0) {
            targetIntent = null;
        } else {
            targetIntent = intent;
        }
        int sdkInt = Build.VERSION.SDK_INT;
        if (!TaskResultUtils.isCodeInRange(sdkInt)) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        CharSequence label = applicationContext.getApplicationInfo().loadLabel(applicationContext.getPackageManager());
        label.getClass();
        if (targetIntent == null) {
            targetIntent = new Intent("com.evvitia.roboform.action.OPEN_APP_BUBBLE").setComponent(new ComponentName(applicationContext.getPackageName(), "com.evvitia.roboform.main.ui.bubblecompat.BubbleResumeActivity"));
            targetIntent.getClass();
            targetIntent.setData(Uri.parse("roboform-bubble://open/" + generation.longValue()));
        }
        Intent bubbleIntent = new Intent(targetIntent);
        bubbleIntent.putExtra("com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION", generation.longValue());

        Intent activityIntent = new Intent("com.evvitia.roboform.action.OPEN_APP_BUBBLE_NOTIFICATION").setComponent(new ComponentName(applicationContext.getPackageName(), "com.evvitia.roboform.main.ui.bubblecompat.BubbleResumeActivity"));
        activityIntent.getClass();
        PendingIntent activity = PendingIntent.getActivity(applicationContext, 0, activityIntent, 201326592);
        int iconRes = applicationContext.getApplicationInfo().icon;
        IconCompat icon = IconCompat.createWithResource(applicationContext.getResources(), applicationContext.getPackageName(), iconRes);
        PendingIntent bubblePendingIntent = PendingIntent.getActivity(applicationContext, 1, bubbleIntent, 167772160);

        long generationValue = generation.longValue();
        PendingIntent broadcast = PendingIntent.getBroadcast(applicationContext, 2, new Intent(applicationContext, AppBubbleDismissReceiver.class).setAction("com.evvitia.roboform.action.DISMISS_APP_BUBBLE").setData(Uri.parse("roboform-bubble://dismiss/" + generationValue)).putExtra("com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION", generationValue), 201326592);

        String string = applicationContext.getString(StringResourceIds2.open_app);
        string.getClass();
        long timeInMillis = System.currentTimeMillis();
        Person[] persons = new Person[1];
        Person person = new Person.Builder().setName(label).setKey("roboform_main_bubble").build();
        persons[0] = person;
        person.getClass();
        Intent[] intents = new Intent[1];
        intents[0] = new Intent("com.evvitia.roboform.action.OPEN_APP_BUBBLE_NOTIFICATION").setComponent(new ComponentName(applicationContext.getPackageName(), "com.evvitia.roboform.main.ui.bubblecompat.BubbleResumeActivity"));
        intents[0].getClass();
        // build() refuses a shortcut without a label or an intent.
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(applicationContext, "roboform_main_bubble")
                .setShortLabel(label)
                .setLocusId(new LocusIdCompat("roboform_main_bubble"))
                .setPersons(persons)
                .setIcon(icon)
                .setIntents(intents)
                .setLongLived(true)
                .build();
        NotificationCompat.BubbleMetadata.Builder bubbleMetadataBuilder = new NotificationCompat.BubbleMetadata.Builder(bubblePendingIntent, icon).setDesiredHeight(640).setAutoExpandBubble(autoExpand).setSuppressNotification(suppressNotification);
        if (broadcast != null) {
            bubbleMetadataBuilder.setDeleteIntent(broadcast);
        }
        NotificationCompat.BubbleMetadata bubbleMetadata = bubbleMetadataBuilder.build();
        bubbleMetadata.getClass();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(applicationContext, "roboform_bubbles").setSmallIcon(DrawableResources.notification_icon).setContentTitle(label).setContentIntent(activity).setDeleteIntent(broadcast).setAutoCancel(true).setOnlyAlertOnce(true).setTimeoutAfter(0L).setVisibility(0).setStyle(new NotificationCompat.MessagingStyle(person).addMessage(string, timeInMillis, person)).setCategory("msg");
        Bundle bundle = new Bundle();
        bundle.putLong("com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION", generation.longValue());
        builder.addExtras(bundle);
        // The bubble needs its conversation shortcut published: pushed as a dynamic shortcut (URI
        // icons decoded for old systems, the highest-ranked one evicted when full, nothing pushed
        // while rate limited), and the shortcut listeners told.
        ShortcutManagerCompat.pushDynamicShortcut(applicationContext, shortcut);
        builder.setShortcutInfo(shortcut);
        builder.setBubbleMetadata(bubbleMetadata);
        return builder.build();
    }

    public static NotificationChannel createBubbleChannel(Context context) {
        boolean forIcecreamSandwich = TaskResultUtils.isCodeInRange(Build.VERSION.SDK_INT);
        if (!forIcecreamSandwich) {
            return null;
        }
        Context applicationContext = context.getApplicationContext();
        CharSequence label = applicationContext.getApplicationInfo().loadLabel(applicationContext.getPackageManager());
        label.getClass();
        NotificationManager systemService = applicationContext.getSystemService(NotificationManager.class);
        NotificationChannel notificationChannel = new NotificationChannel("roboform_bubbles", label, 3);
        notificationChannel.setShowBadge(false);
        // The channel lets its conversations show as bubbles.
        notificationChannel.setAllowBubbles(true);
        systemService.createNotificationChannel(notificationChannel);
        return systemService.getNotificationChannel("roboform_bubbles");
    }

    public static Intent createForwardedIntent(Context context, Intent intent, int targetId, Long generation) {
        Intent intent2 = new Intent("com.evvitia.roboform.action.OPEN_APP_BUBBLE_FORWARDED_TARGET").setComponent(new ComponentName(context.getPackageName(), "com.evvitia.roboform.main.ui.bubblecompat.BubbleResumeActivity")).setData(Uri.parse(generation != null ? "roboform-bubble://forward/" + generation.longValue() + "/" + targetId : "roboform-bubble://forward/" + targetId)).putExtra("com.evvitia.roboform.extra.APP_BUBBLE_FORWARDED_TARGET", intent);
        intent2.getClass();
        Intent intent3 = new Intent(intent2);
        if (generation != null) {
            intent3.putExtra("com.evvitia.roboform.extra.APP_BUBBLE_PUBLICATION_GENERATION", generation.longValue());
        }
        return intent3;
    }
}
