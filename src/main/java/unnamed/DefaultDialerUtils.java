package unnamed;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class DefaultDialerUtils {
    public static String getDefaultDialerPackage(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            boolean hasTelephony = pm.hasSystemFeature("android.hardware.telephony");
            Object systemService = context.getSystemService("phone");
            TelephonyManager telephonyManager = systemService instanceof TelephonyManager ? (TelephonyManager) systemService : null;
            boolean isFoundPhone = (telephonyManager != null ? telephonyManager.getPhoneType() : 0) != 0;
            if (hasTelephony || isFoundPhone) {
                Object systemService2 = context.getSystemService("telecom");
                TelecomManager telecomManager = systemService2 instanceof TelecomManager ? (TelecomManager) systemService2 : null;
                if (telecomManager != null) {
                    String packageName = telecomManager.getDefaultDialerPackage();
                    if (packageName != null) {
                        if (isExcludedPackage(packageName)) {
                            packageName = null;
                        }
                        if (packageName != null) {
                            return packageName;
                        }
                    }
                }
                Intent intent = new Intent("android.intent.action.DIAL")
                        .addCategory("android.intent.category.DEFAULT");
                ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 65536);
                String activityPackage = resolveInfo != null ? resolveInfo.activityInfo != null ? resolveInfo.activityInfo.packageName : null : null;
                if (activityPackage != null && !isExcludedPackage(activityPackage)) {
                    return activityPackage;
                }
            }
        } catch (Throwable ignored) {
        }
        return null;
    }

    // Skips the system package and resolver/chooser activities
    public static boolean isExcludedPackage(String packageName) {
        Locale locale = Locale.ROOT;
        String pkg = packageName.toLowerCase(locale);
        return pkg.equals("android") || StringsKt.contains(pkg, "resolver", false) || StringsKt.contains(pkg, "chooser", false);
    }

    public static ArrayList<String> queryFilteredActivityPackages(Context context, Intent intent) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        ArrayList packageNames = new ArrayList<>();
        for (ResolveInfo info : resolveInfos) {
            ActivityInfo activityInfo = info.activityInfo;
            String packageName = activityInfo != null ? activityInfo.packageName : null;
            if (packageName != null) {
                packageNames.add(packageName);
            }
        }
        // Drops duplicate package names
        Iterable distinctPackages = (Iterable) kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet(packageNames));
        ArrayList<String> result = new ArrayList<>();
        for (Object element : distinctPackages) {
            if (!isExcludedPackage((String) element)) {
                result.add((String) element);
            }
        }
        return result;
    }

    // ZigZag decoding
    public static int decodeZigZag(int value) {
        return value >>> 1 ^ -(value & 1);
    }

    public static long decodeZigZagLong(long value) {
        return value >>> 1 ^ -(value & 1);
    }
}
