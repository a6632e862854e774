/*
 * Reads a vendor version string when the device reports one of two system features. The version
 * comes from a reflected static int field and is formatted as "major.minor". Any failure gives an
 * empty string.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;

public abstract class SamsungVersion {
    public static String getSamsungVersion() {
        try {
            ContextHolder contextHolder = dev.tornelor.common.contextprovider.a.a_2;
            Context context = dev.tornelor.common.contextprovider.a.b();
            // Either feature name qualifies; without one, the method falls through to "".
            if (context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile") || context.getPackageManager().hasSystemFeature("com.samsung.feature.samsung_experience_mobile_lite")) {
                Field field = (Field) dev.tornelor.common.permissionui.notification.a.m1.getValue();
                int v;
                // The field holds 90000 + major * 10000 + minor * 100.
                if (field != null && (v = field.getInt(null) - 90000) >= 0) {
                    int i2 = v % 10000;
                    // For a stored 110200, v is 20200, major is 20200 / 10000 = 2 and minor is 200
                    // / 100 = 2, giving "2.2".
                    return (v / 10000) + "." + (i2 / 100);
                }
            }
        } catch (Throwable th) {
            // Errors, including a null context or field access failures, are logged only when
            // debug logging is on, and "" is returned.
            if (DebugFlags.enabled) {
                Log.e("LogCat", th.getMessage(), th);
            }
        }
        return "";
    }
}
