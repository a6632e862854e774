package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public abstract class MiuiPermissionHelper {
    static {
        int i;
        BufferedReader bufferedReader = null;
        String str = "";
        try {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(Runtime.getRuntime().exec("getprop ro.miui.ui.version.name").getInputStream()), 1024);
                str = bufferedReader.readLine();
                str.getClass();
                bufferedReader.close();
            } catch (Throwable e) {
                // a missing property line counts as an empty version
                if (str == null) {
                    str = "";
                }
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    RfLogger.logErrorDetail("MiuiActivityFromBackground", e);
                }
            }
            if (str.length() > 0) {
                String upperCase = str.toUpperCase(LocaleUtils2.getLocale());
                upperCase.getClass();
                // The property reads like "V14"; the number after the V is the version.
                i = Integer.parseInt(kotlin.text.StringsKt.replace(upperCase, "V", "", false));
            } else {
                i = -1;
            }
        } catch (Throwable e) {
            i = -1;
        }
        version = i;
    }

    public static Intent createPermissionIntent(Context context, int i) {
        Intent intent;
        try {
            intent = new Intent();
            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            intent.setFlags(276824064);
            intent.addCategory("android.intent.category.DEFAULT");
            if (i <= 7) {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", "com.example.app");
            } else {
                intent.setAction("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                intent.putExtra("extra_pkgname", "com.example.app");
            }
        } catch (Throwable e) {
            return null;
        }
        boolean z;
        try {
            List<ResolveInfo> queryIntentActivities = context.getPackageManager().queryIntentActivities(intent, 0);
            queryIntentActivities.getClass();
            z = queryIntentActivities.size() > 0;
        } catch (Throwable e) {
            z = false;
        }
        if (!z) {
            return null;
        }
        return intent;
    }

    /**
     * The MIUI major version, or -1 when the device does not run MIUI.
     */
    public static final int version;
}
