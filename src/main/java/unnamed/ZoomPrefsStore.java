/*
 * Per-host zoom scale store over two SharedPreferences files: reading a URI's scale also stamps
 * the current time under the same host key in the second file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import java.util.Locale;

public final class ZoomPrefsStore {
    public final SharedPreferences scalePrefs;
    public final SharedPreferences timePrefs;
    public final int firstDelayMs = 500;
    public final int secondDelayMs = 400;

    public ZoomPrefsStore(Context context) {
        scalePrefs = context.getSharedPreferences("zoom_prefs_scale", 0);
        timePrefs = context.getSharedPreferences("zoom_prefs_time", 0);
    }

    public final float getScaleForUri(Uri uri) {
        String lowerCase = null;
        String host2 = uri.getHost();
        if (host2 != null) {
            Locale root = Locale.ROOT;
            // Locale.ROOT keeps keys independent of the device locale, so one host always maps to
            // one key.
            String lowerCase2 = host2.toLowerCase(root);
            lowerCase2.getClass();
            lowerCase = lowerCase2;
        }
        if (lowerCase == null) {
            // A URI without a host returns 1.0 and records no time.
            return 1.0f;
        }
        SharedPreferences.Editor edit = timePrefs.edit();
        edit.putLong(lowerCase, System.currentTimeMillis());
        edit.apply();
        // A host with no stored scale gets 1.0.
        return scalePrefs.getFloat(lowerCase, 1.0f);
    }
}
