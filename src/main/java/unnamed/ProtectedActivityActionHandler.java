/*
 * Handles three kinds of callbacks for a protected activity, chosen by type. Types 0 and 1 take a
 * Boolean and post an AppKillerRunnable to the UI thread, differing only in its last flag. Any
 * other type takes a dialog key string and opens the matching system settings screen. Every path
 * returns Unit.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Intent;
import android.net.Uri;

import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;
import com.evvitia.roboform.util.AutofillSettingsUtils;

import java.util.Set;

public final class ProtectedActivityActionHandler implements SingleArgFunction {

    public final int type;

    public final ProtectedFragmentsActivity activity;

    public ProtectedActivityActionHandler(ProtectedFragmentsActivity protectedFragmentsActivity, int i) {
        this.type = i;
        this.activity = protectedFragmentsActivity;
    }

    @Override
    public final Object invoke(Object actionKey) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.type) {
            case 0: {
                boolean enabled = (Boolean) actionKey;
                Set authIntentActions = ProtectedFragmentsActivity.authIntentActions;
                // runOnUiThread keeps the runnable's work on the main thread, whichever thread
                // invoked this.
                this.activity.runOnUiThread((Runnable) (new AppKillerRunnable(enabled, this.activity, false)));

                return unit;
            }
            case 1: {
                boolean enabled = (Boolean) actionKey;
                Set authIntentActions = ProtectedFragmentsActivity.authIntentActions;
                this.activity.runOnUiThread((Runnable) (new AppKillerRunnable(enabled, this.activity, true)));

                return unit;
            }
            default: {
                String key = (String) actionKey;
                Set authIntentActions = ProtectedFragmentsActivity.authIntentActions;
                // The switch tests the hash first and then equals, so an unknown key, even one
                // with a colliding hash, just returns Unit.
                switch (key.hashCode()) {
                    case -1819648679: {
                        if (!key.equals("ACCESSIBILITY_DISCLOSURE_TAG")) {
                            return unit;
                        }

                        // Each settings branch calls checkInitialized on the main view model
                        // before launching anything.
                        this.activity.getMainViewModel().checkInitialized();
                        Intent settingsIntent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
                        settingsIntent.addFlags(268435456);
                        Intent intent = settingsIntent;
                        AutofillSettingsUtils.openSettings(this.activity, intent);
                        return unit;
                    }
                    case -110375838: {
                        if (!key.equals("com.evvitia.roboform.miuiautostart_dialog")) {
                            return unit;
                        }

                        this.activity.getMainViewModel().checkInitialized();

                        try {
                            // The resolved intent is tried first; a null result or any exception,
                            // which is logged, falls through to the app-details fallback.
                            Intent intent = IntentResolver.resolveIntent(this.activity);
                            if (intent != null) {
                                this.activity.startActivity(intent);
                                return unit;
                            }
                        } catch (Exception e) {
                            RfLogger.logErrorToCloud("KillManager", e.getMessage(), (Throwable) e);
                        }

                        // The fallback opens the app's own details settings page for its package.
                        Intent intent = AppKillerUtils.createLauncherIntent();
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.parse("package:com.evvitia.roboform"));
                        // It starts only when the check finds an exported activity for the intent,
                        // so a missing handler leaves the screen unchanged.
                        if (AppKillerUtils.hasExportedActivity(this.activity, intent)) {
                            this.activity.startActivity(intent);
                        }

                        return unit;
                    }
                    case 212957068: {
                        if (!key.equals("com.evvitia.roboform.miui_activity_from_bg_dialog")) {
                            return unit;
                        }

                        this.activity.getMainViewModel().checkInitialized();
                        // Builds the permission-screen intent for the version held by the helper
                        // and starts it without any availability check.
                        Intent intent = MiuiPermissionHelper.createPermissionIntent(this.activity, MiuiPermissionHelper.version);
                        this.activity.startActivity(intent);
                        return unit;
                    }
                    default:
                        return unit;
                }
            }
        }
    }
}
