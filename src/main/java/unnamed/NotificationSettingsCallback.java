/*
 * Handles a DialogInterface click in one of several modes chosen by type. It either tries to open
 * the system notification settings for this app or just calls U0 on the stored object. Types 0 and
 * 2 try up to three intents in turn and stop at the first attempt that succeeds; if none does,
 * they call U0. Each attempt has its own try block, so a throw is logged only when
 * DebugFlags.enabled is set and the next attempt still runs. Type 0 differs from 2 only by adding
 * the channel id when isLegacyVersion accepts the SamsungVersion string.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.BaseBundle;
import android.util.Log;

public final class NotificationSettingsCallback implements Callback4 {
    /**
     * 0 and 2 open settings; 1 and any other value only call U0. In every branch the
     * DialogInterface argument is used only in a getClass null check.
     */
    public final int type;
    public final dev.tornelor.common.permissionui.notification.a notification;
    public NotificationSettingsCallback(dev.tornelor.common.permissionui.notification.a n, int type) {
        this.type = type;
        this.notification = n;
    }

    @Override
    public final Object invoke(Object ns) {
        int type = this.type;
        Integer uid = null;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        dev.tornelor.common.permissionui.notification.a notification = this.notification;
        DialogInterface p0 = (DialogInterface) ns;
        switch (type) {
            case 0: {
                ReadyValue mutex = dev.tornelor.common.permissionui.notification.a.m1;
                p0.getClass();
                try {
                    BaseBundle bundle = notification.m0;
                    // A missing m0 bundle leaves channelId null.
                    String channelId = bundle != null ? bundle.getString("channelId") : null;
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    Context context = notification.N();
                    // With no context, the package extra is put as null.
                    intent.putExtra("android.provider.extra.APP_PACKAGE", context != null ? context.getPackageName() : null);
                    // The channel extra is added only when the version string parses below 6.1 or
                    // fails to parse; see isLegacyVersion.
                    if (VersionUtils.isLegacyVersion(SamsungVersion.getSamsungVersion())) {
                        intent.putExtra("android.provider.extra.CHANNEL_ID", channelId);
                    }
                    // Returns only when W0 returns true. A false result or an exception moves on
                    // to the next intent.
                    if (notification.W0(intent)) {
                        return unit;
                    }
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }
                }
                // The second attempt carries the app_package and app_uid extras instead of the
                // android.provider keys.
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    Context context = notification.N();
                    intent.putExtra("app_package", context != null ? context.getPackageName() : null);
                    Context uidContext = notification.N();
                    if (uidContext != null) {
                        ApplicationInfo applicationInfo = uidContext.getApplicationInfo();
                        if (applicationInfo != null) {
                            // uid is declared before the switch and stays null if the context or
                            // its application info is missing; in that case a null extra is put.
                            uid = applicationInfo.uid;
                        }
                    }
                    intent.putExtra("app_uid", uid);
                    // V0 must also return true before W0 is tried; a false from V0 skips to the
                    // next attempt.
                    if (notification.V0(intent) && notification.W0(intent)) {
                        return unit;
                    }
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }
                }
                try {
                    // The last attempt targets the general application settings list, with the
                    // DEFAULT category.
                    Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    if (notification.V0(intent) && notification.W0(intent)) {
                        return unit;
                    }
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }
                }
                // Reached only when all three attempts returned false or threw.
                notification.U0();
                return unit;
            }
            // Type 1 and the default branch behave the same: the null check, then U0.
            case 1: {
                ReadyValue mutex = dev.tornelor.common.permissionui.notification.a.m1;
                p0.getClass();
                notification.U0();
                return unit;
            }
            // Same three-step fallback as type 0, but the channel id is never added.
            case 2:{
                ReadyValue mutex = dev.tornelor.common.permissionui.notification.a.m1;
                p0.getClass();
                try {
                    Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
                    Context context = notification.N();
                    Intent packageIntent = intent.putExtra("android.provider.extra.APP_PACKAGE", context != null ? context.getPackageName() : null);
                    if (notification.W0(packageIntent)) {
                        return unit;
                    }
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }
                }
                try {
                    Intent intent = new Intent();
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    Context context = notification.N();
                    intent.putExtra("app_package", context != null ? context.getPackageName() : null);
                    Context uidContext = notification.N();
                    if (uidContext != null) {
                        ApplicationInfo applicationInfo = uidContext.getApplicationInfo();
                        if (applicationInfo != null) {
                            uid = applicationInfo.uid;
                        }
                    }
                    intent.putExtra("app_uid", uid);
                    if (notification.V0(intent) && notification.W0(intent)) {
                        return unit;
                    }
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }
                }
                try {
                    Intent intent = new Intent("android.settings.MANAGE_APPLICATIONS_SETTINGS");
                    intent.addCategory("android.intent.category.DEFAULT");
                    if (notification.V0(intent) && notification.W0(intent)) {
                        return unit;
                    }
                } catch (Throwable e) {
                    if (DebugFlags.enabled) {
                        Log.e("LogCat", e.getMessage(), e);
                    }
                }
                notification.U0();
                return unit;
            }
            default: {
                ReadyValue mutex = dev.tornelor.common.permissionui.notification.a.m1;
                p0.getClass();
                notification.U0();
                return unit;
            }
        }
    }
}
