/*
 * Decides whether the Play services package can be used and whether it is installed or being
 * installed. isGmsUsable does the package and signature check once and caches the result in static
 * flags. hasGmsPackageOrSession looks at install sessions first and then at the installed
 * application's enabled flag.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class GmsAvailability {

    public static final AtomicBoolean installInFlight = new AtomicBoolean();
    public static final AtomicBoolean sessionCheckInFlight = new AtomicBoolean();
    public static boolean gmsAvailable;
    public static boolean gmsCheckDone;

    public static final int RESERVED_ID = 0;

    public static boolean isGmsUsable(Context context) {
        if (!gmsCheckDone) {
            try {
                PackageInfo packageInfo = SharedInstanceHolder2.getStore(context).getPackageInfo(134217792, "com.google.android.gms");
                GmsSignatureVerifier.initialize(context);
                // The package counts as available only if it exists, fails verifySignature with
                // false and passes it with true.
                gmsAvailable = packageInfo != null && !GmsSignatureVerifier.verifySignature(packageInfo, false) && GmsSignatureVerifier.verifySignature(packageInfo, true);
            } catch (PackageManager.NameNotFoundException e) {
                Log.w("GooglePlayServicesUtil", "Cannot find Google Play services package name.", e);
            } finally {
                // Set in finally, so a missing package is also cached and never rechecked;
                // gmsAvailable then keeps its last value.
                gmsCheckDone = true;
            }
        }
        // On any build type other than "user" this returns true, whatever the check found.
        return gmsAvailable || !"user".equals(Build.TYPE);
    }

    public static boolean hasGmsPackageOrSession(Context context) {
        List<PackageInstaller.SessionInfo> allSessions;
        try {
            // If sessions cannot be read the method returns false at once, without checking the
            // installed package.
            allSessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        } catch (Exception unused2) {
            return false;
        }
        for (PackageInstaller.SessionInfo sessionInfo : allSessions) {
            // A pending install session for the package counts even before the package is
            // installed.
            if ("com.google.android.gms".equals(sessionInfo.getAppPackageName())) {
                return true;
            }
        }
        try {
            return context.getPackageManager().getApplicationInfo("com.google.android.gms", 8192).enabled;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }
}
