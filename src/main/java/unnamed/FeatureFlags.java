package unnamed;

import android.content.Context;
import android.provider.Settings;

import com.evvitia.roboform.App;

/**
 * The overlay permission check OverlayPermission caches: overlayPermissionCache holds the last
 * result of checkOverlayGranted (null before the first check), and runOnFinish posts the work that
 * refreshes it to the main thread.
 */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();

    public static volatile Boolean overlayPermissionCache;

    private FeatureFlags() {
    }

    /**
     * Whether the app may draw over other apps; false without an app context.
     */
    public static boolean checkOverlayGranted() {
        Context context = App.appContext;
        return context != null && Settings.canDrawOverlays(context);
    }

    public static void runOnFinish(Runnable task) {
        dev.tornelor.common.misc.a.b(task);
    }
}
