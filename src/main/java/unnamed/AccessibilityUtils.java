/*
 * Answers three separate questions about the app's accessibility fill service. The first is
 * whether the feature is switched on in the integration state repository. The second is whether
 * the installed package declares accessibility support and leaves the service component enabled.
 * The third is whether the system accessibility settings are on and list that component. The
 * methods share only SERVICE_COMPONENT and TAG and call each other nowhere, so callers combine
 * their answers as needed. Each one returns false for a null context before it does any lookup
 * that needs one.
 */
package unnamed;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.BaseBundle;
import android.os.Build;
import android.provider.Settings;

import com.evvitia.roboform.IntegrationServiceStateRepository;

import java.util.Iterator;

public abstract class AccessibilityUtils {

    /**
     * Class.toString() yields "class " followed by the fully qualified name, so log lines are
     * tagged "class unnamed.AccessibilityUtils".
     */
    public static final String TAG = AccessibilityUtils.class.toString();

    /** The app's accessibility service, com.evvitia.roboform.rf_access.RFAccessService. */
    public static final ComponentName SERVICE_COMPONENT = new ComponentName("com.evvitia.roboform", "com.evvitia.roboform.rf_access.RFAccessService");

    /**
     * The answer is only the stored flag, not the live system setting; a null context returns
     * false without touching the repository.
     */
    public static boolean isFeatureEnabled(Context context) {
        if (context != null) {
            // The accessibility fill feature's state as the integration state repository knows it.
            return IntegrationServiceStateRepository.Companion.getInstance(context).getState().getAccessibilityServiceEnabled();
        }

        return false;
    }

    /**
     * Passes only if the package can be looked up, declares accessibility support and its service
     * component is not disabled. Any exception, such as the package not being installed, yields
     * false.
     */
    public static boolean isServiceConfigured(final Context context) {
        try {
            PackageManager pm = context != null ? context.getPackageManager() : null;
            PackageInfo packageInfo;
            // API 33 added the PackageInfoFlags overload; older releases take the same flag bits
            // as a plain int.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = pm != null ? pm.getPackageInfo("com.evvitia.roboform", PackageManager.PackageInfoFlags.of(PackageManager.GET_SERVICES | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA)) : null;
            } else {
                packageInfo = pm != null ? pm.getPackageInfo("com.evvitia.roboform", PackageManager.GET_SERVICES | PackageManager.GET_PERMISSIONS | PackageManager.GET_META_DATA) : null;
            }

            // A null PackageManager, including the case of a null context, ends the check here.
            if (packageInfo == null) {
                return false;
            }

            // Does the package request the BIND_ACCESSIBILITY_SERVICE permission?
            boolean requestedPermission = java.util.Arrays.asList(
                    packageInfo.requestedPermissions != null ? packageInfo.requestedPermissions : new String[0]
            ).contains("android.permission.BIND_ACCESSIBILITY_SERVICE");

            // The requested permission alone is enough. Only without it are the declared services
            // searched, and the first matching service stops the search.
            if (!requestedPermission) {
                // Does the package declare a service that requires BIND_ACCESSIBILITY_SERVICE
                // or carries accessibility service meta-data?
                boolean serviceFound = false;
                // A null services array is treated as empty, so a package with no services fails
                // this check.
                for (ServiceInfo serviceInfo : java.util.Arrays.asList(packageInfo.services != null ? packageInfo.services : new ServiceInfo[0])) {
                    if ("android.permission.BIND_ACCESSIBILITY_SERVICE".equals(serviceInfo.permission)) {
                        serviceFound = true;
                        break;
                    }
                    BaseBundle meta = serviceInfo.metaData;
                    if (meta != null && meta.getString("android.accessibilityservice") != null) {
                        serviceFound = true;
                        break;
                    }
                }
                if (!serviceFound) {
                    return false;
                }
            }
        }
        catch (Exception e) {
            return false;
        }

        // The value starts at 0, which equals COMPONENT_ENABLED_STATE_DEFAULT, so if no
        // PackageManager is available here the component counts as enabled.
        int state = 0;
        try {
            if (context != null) {
                PackageManager pm = context.getPackageManager();
                state = pm != null ? pm.getComponentEnabledSetting(SERVICE_COMPONENT) : 0;
            }
        } catch (Throwable ignore) {
            return false;
        }

        // DEFAULT counts because a component with no run-time override keeps its manifest state;
        // DISABLED and every other state give false.
        return state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED || state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    }

    /**
     * Works in two stages: the global accessibility switch must read exactly 1, and then the
     * enabled-services list must contain SERVICE_COMPONENT. A null context leaves the switch at 0
     * and returns false.
     */
    public static boolean isAccessibilityServiceEnabled(final Context context) {
        int accessibilityEnabled = 0;
        boolean state = false;

        try {
            if (context != null)
            {
                // getInt without a default throws SettingNotFoundException when the key is absent,
                // and the catch below turns that into a disabled result.
                accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED);
            }
            String message = "ACCESSIBILITY: " + accessibilityEnabled;
            RfLogger.logVerbose(TAG, message);

            /*
             * accessibilityEnabled will be 1 if the accessibility service is enabled.
             */
            state = accessibilityEnabled == 1;
        } catch (Settings.SettingNotFoundException e) {
            String exMsg = HashUtils2.concat("Error finding setting, default accessibility to not found: ", e.getMessage());
            RfLogger.logVerbose(TAG, exMsg);
        }

        if (state) {
            Logger6.logDebug(TAG, "RFAccessService IS ENABLED***: ");

            if (context != null) {
                String settingValue;
                String prefsString = null;
                try {
                    // Any Throwable here is swallowed and leaves null, so the fallbacks below run.
                    prefsString = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                } catch (Throwable ignore) {
                }
                // fall back to the system and then the global settings
                if (prefsString == null) {
                    try {
                        prefsString = Settings.System.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                    } catch (Throwable ignore1) {
                    }
                }
                if (prefsString == null) {
                    try {
                        prefsString = Settings.Global.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
                    } catch (Throwable ignore2) {
                    }
                }
                settingValue = prefsString;
                // When all three lookups give null, matching is skipped and the method falls
                // through to false.
                if (settingValue != null) {
                    Logger6.logDebug(TAG, "Setting: " + settingValue);
                    // Entries are separated by ':'. For example, "a.b/.Svc:c.d/c.d.Other" splits
                    // into two entries, and each is trimmed before parsing.
                    Iterator iterator = (StringsKt.split(settingValue, new char[]{':'}, false, 0)).iterator();
                    boolean componentNameFound;
                    while (iterator.hasNext()) {
                        String trim = StringsKt.trim((CharSequence) (String) iterator.next()).toString();
                        // unflattenFromString expands a leading '.' in the class name with the
                        // package, so "a.b/.Svc" equals ComponentName("a.b", "a.b.Svc"). An
                        // unparseable entry gives null, which areEqual treats as a mismatch.
                        componentNameFound = kotlin.jvm.internal.Intrinsics.areEqual(ComponentName.unflattenFromString(trim), SERVICE_COMPONENT);
                        if (componentNameFound) {
                            return true;
                        }
                    }
                    // The list was present but no entry matched.
                    return false;
                }
            }
        } else {
            RfLogger.logVerbose(TAG, "***ACCESSIBILITY IS DISABLED***");
        }
        return false;
    }
}
