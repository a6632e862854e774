/*
 * Context helpers: one tells whether an Activity context is finishing or destroyed, the other
 * whether dark theme is on. isNightModeOn trusts a wallpaper-based detector first and, when that
 * gives neither of its first two results, falls back to the system configuration, then the secure
 * ui_night_mode setting and UiModeManager, including any custom night time window.
 */
package unnamed;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.time.LocalTime;

public abstract class ThemeUtils {
    /**
     * Any Context that is not an Activity, such as an application context, counts as not gone.
     */
    public static final boolean isActivityGone(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isDestroyed() || activity.isFinishing();
        }
        return false;
    }

    public static boolean isNightModeOn(Context context) {
        // Ordinal 0 means light and 1 means dark; any other result falls through to the system
        // checks.
        switch (WallpaperDarkThemeDetector.detectDarkTheme(context).ordinal()) {
            case 0:
                return false;
            case 1:
                return true;
            default:
                Configuration configuration = Resources.getSystem().getConfiguration();
                // 0x30 masks the night bits of uiMode, 32 means night is on
                if (configuration != null && ((configuration.uiMode & 0x30) == 32
                        || android.os.Build.VERSION.SDK_INT >= 30 && configuration.isNightModeActive())) {
                    return true;
                }
                // The uimode service may be absent; each use below checks for null and falls back
                // to a default.
                UiModeManager uiModeManager = (UiModeManager) context.getSystemService("uimode");
                // A missing setting reads as 1; 1 and 2 are read like UiModeManager's no and yes
                // night modes, and a stored 2 skips every check below and returns true.
                int nightModeSetting = android.provider.Settings.Secure.getInt(context.getContentResolver(), "ui_night_mode", 1);
                if (nightModeSetting != 1) {
                    if (nightModeSetting != 2) {
                        // Custom night start and end times exist only from API 30, so below that
                        // any other stored mode means light.
                        if (Build.VERSION.SDK_INT < 30) {
                            return false;
                        }
                        LocalTime customNightModeStart = uiModeManager != null ? uiModeManager.getCustomNightModeStart() : null;
                        LocalTime customNightModeEnd = uiModeManager != null ? uiModeManager.getCustomNightModeEnd() : null;
                        LocalTime now = LocalTime.now();
                        // A window that spans midnight (start after end) is night after start or
                        // before end.
                        boolean wraps = customNightModeStart != null && customNightModeEnd != null && customNightModeStart.isAfter(customNightModeEnd);
                        // Boundaries count as light here: with 22:00 to 06:00, 23:00 is after
                        // start so night, while exactly 22:00 is neither after start nor before
                        // end, so false.
                        if (wraps ? !now.isAfter(customNightModeStart) && !now.isBefore(customNightModeEnd)
                                : !now.isAfter(customNightModeStart) || !now.isBefore(customNightModeEnd)) {
                            return false;
                        }
                    }
                } else {
                    // When the setting is 1, the live UiModeManager mode decides: 1 is light, 2
                    // falls through to true, anything else uses the custom window.
                    int nightMode = uiModeManager != null ? uiModeManager.getNightMode() : 1;
                    if (nightMode == 1) {
                        return false;
                    }
                    if (nightMode != 2) {
                        if (Build.VERSION.SDK_INT < 30) {
                            return false;
                        }
                        LocalTime customNightModeStart = uiModeManager != null ? uiModeManager.getCustomNightModeStart() : null;
                        LocalTime customNightModeEnd = uiModeManager != null ? uiModeManager.getCustomNightModeEnd() : null;
                        LocalTime now = LocalTime.now();
                        boolean wraps = customNightModeStart != null && customNightModeEnd != null && customNightModeStart.isAfter(customNightModeEnd);
                        // Unlike the branch above, a time equal to start or end counts as night;
                        // with 22:00 to 06:00, exactly 22:00 returns true.
                        if (!now.equals(customNightModeStart) && !now.equals(customNightModeEnd)
                                && (wraps ? !now.isAfter(customNightModeStart) && !now.isBefore(customNightModeEnd)
                                : !now.isAfter(customNightModeStart) || !now.isBefore(customNightModeEnd))) {
                            return false;
                        }
                    }
                }
                // Reached for a stored or live mode of 2 or a time inside the custom window.
                return true;
        }
    }
}
