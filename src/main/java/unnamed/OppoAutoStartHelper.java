/*
 * Finds the auto-start settings screen for one device maker by probing known system packages.
 * isSupported is true when any of five packages passes AppKillerUtils.isUserApp. getSettingsIntent
 * tries each activity name against each package and returns the first launcher intent that
 * resolves to an exported activity, adding extras that name this app. If none resolves, it returns
 * null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.evvitia.roboform.appkillermanager.utils.Manufacturer;

public final class OppoAutoStartHelper implements AutoStartSettings {
    /**
     * The outer loop walks this array, so an earlier activity name wins over any later one,
     * whatever the package.
     */
    public static final String[] ACTIVITY_NAMES = {
            "com.coloros.privacypermissionsentry.PermissionTopActivity",
            "com.coloros.safecenter.permission.startup.StartupAppListActivity",
            "com.coloros.safecenter.startupapp.StartupAppListActivity",

            "com.color.safecenter.permission.startup.StartupAppListActivity",
            "com.color.safecenter.startupapp.StartupAppListActivity",

            "com.oppo.safe.permission.startup.StartupAppListActivity" };

    /**
     * This is an instance field, unlike ACTIVITY_NAMES, and it holds the same five packages that
     * isSupported checks.
     */
    public final String[] PACKAGE_NAMES = {
            "com.coloros.safecenter",
            "com.color.safecenter",
            "com.coloros.oppoguardelf",
            "com.color.oppoguardelf",
            "com.oppo.safe" };

    @Override
    public boolean isSupported(Context context) {
        return AppKillerUtils.isUserApp(context, "com.coloros.safecenter") || AppKillerUtils.isUserApp(context, "com.color.safecenter") || AppKillerUtils.isUserApp(context, "com.coloros.oppoguardelf") || AppKillerUtils.isUserApp(context, "com.color.oppoguardelf") || AppKillerUtils.isUserApp(context, "com.oppo.safe");
    }

    @Override
    public Manufacturer getManufacturer() {
        return Manufacturer.OPPO;
    }

    @Override
    public Intent getSettingsIntent(Context context) {
        for (String activityName : ACTIVITY_NAMES) {
            for (String packageName : PACKAGE_NAMES) {
                final Intent intent = AppKillerUtils.createLauncherIntent();
                // The class name passed here is whatever AppKillerUtils.findActivityName returns
                // for this package and candidate name, not the candidate itself.
                intent.setClassName(packageName, AppKillerUtils.findActivityName(context, packageName, activityName));
                if (AppKillerUtils.hasExportedActivity(context, intent)) {
                    intent.putExtra("isDotVisible", "false");
                    intent.putExtra("pkgName", context.getPackageName());
                    intent.putExtra("title", AppKillerUtils.getAppLabel(context));
                    return intent;
                }
            }
        }
        // Six activity names times five packages gives at most 30 candidate intents before this
        // null.
        return null;
    }
}
