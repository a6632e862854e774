/*
 * Binds WebViews to named browser profiles and hands out the CookieManager or
 * ServiceWorkerController for a profile. A weak, synchronized map records the profile each WebView
 * was bound to, so a view is bound at most once. When binding fails, the marker
 * "legacy_profile_fallback" is stored instead. Each entry point first checks that the WebView
 * provider is available and that the MULTI_PROFILE flag is on. Without multi-profile, or for the
 * marker, the process-wide default instances are used. Failures in the platform calls are logged
 * and reported as false or null.
 */
package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.webkit.CookieManager;
import android.webkit.ServiceWorkerController;
import android.webkit.WebView;

import com.evvitia.roboform.web.RoboFormFeatureFlags;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.chromium.support_lib_boundary.ProfileBoundaryInterface;

public abstract class CookieProfiles {
    /**
     * Weak keys let a collected WebView drop out of the map. The synchronized wrapper alone does
     * not make the check-then-put in bindProfile atomic, which is why that method locks the map
     * itself.
     */
    public static final Map<WebView, String> profileByWebView =
            Collections.synchronizedMap(new WeakHashMap<>());
    private static final String TAG =
            "ProfileCookieSupport";

    /**
     * Returns true when the view ends up bound to str, whether newly or already. It returns false
     * when the provider is unavailable, the flag is off, str is the marker, the view holds another
     * profile, or the bind throws. A null str throws NullPointerException.
     */
    public static boolean bindProfile(WebView webView, String str) {
        str.getClass();
        boolean bound = false;
        if (!WebViewLoader.providerState.isAvailable() || !isMultiProfileEnabled() ||
                str.equals("legacy_profile_fallback")) {
            return false;
        }
        Map<WebView, String> map = profileByWebView;
        map.getClass();
        // Holding the map lock across the lookup, setProfile and put keeps two threads from
        // binding one view to different profiles.
        synchronized (map) {
            String str2 = map.get(webView);
            // A view that already holds the marker reaches the conflict branch below for any real
            // profile, so it is never re-bound.
            if (str2 == null) {
                try {
                    // Throwing here sends an unsupported feature into the catch block, where it is
                    // treated like any failed bind and the view is marked.
                    if (!WebViewFeatureSupport.multiProfile.isSupported()) {
                        throw WebViewFeatureSupport.unsupportedOperation();
                    }
                    WebViewProviders.getProvider(webView).impl.setProfile(str);
                    map.put(webView, str);
                    bound = true;
                } catch (Throwable th) {
                    WebViewLoader.handleLoadFailure(th);
                    RfLogger.logErrorToCloud(TAG, "Failed to bind WebView profile=".concat(str), th);
                    // Mark the view so later binds fall back to the default profile
                    Map<WebView, String> map2 = profileByWebView;
                    map2.getClass();
                    map2.put(webView, "legacy_profile_fallback");
                }
                return bound;
            }
            if (str2.equals(str)) {
                return true;
            }
            // A view bound to a different profile keeps its binding, and the request returns
            // false.
            RfLogger.logWithFlags(12, TAG, "WebView profile conflict: bound=" + str2 + " requested=" + str);
        }
        return false;
    }

    /**
     * A null manager is ignored, and flush errors are logged instead of rethrown.
     */
    public static void flushCookies(CookieManager cookieManager) {
        if (cookieManager != null) {
            try {
                cookieManager.flush();
            } catch (Throwable th) {
                WebViewLoader.handleLoadFailure(th);
                RfLogger.logErrorDetail(TAG, th);
            }
        }
    }

    /**
     * Returns null for an unbound view, and may return the fallback marker.
     */
    public static String getProfile(WebView webView) {
        webView.getClass();
        Map<WebView, String> map = profileByWebView;
        map.getClass();
        synchronized (map) {
            return map.get(webView);
        }
    }

    /**
     * Returns null when the provider is unavailable. When the flag is off or str is the marker, it
     * returns the default manager. Otherwise it uses the named profile, created if absent. A null
     * str with the flag on maps to "default_profile".
     */
    public static CookieManager getCookieManager(String str) {
        if (!WebViewLoader.providerState.isAvailable()) {
            return null;
        }
        if (!isNonLegacyProfile(str)) {
            try {
                return CookieManager.getInstance();
            } catch (Throwable th) {
                WebViewLoader.handleLoadFailure(th);
                RfLogger.logErrorToCloud(TAG, "Failed to get default CookieManager", th);
                return null;
            }
        }
        try {
            String profileName = str == null ? "default_profile" : str;
            return WebProfiles.getInstance().getOrCreateProfile(profileName).createCookieManager();
        } catch (Throwable th2) {
            RfLogger.logErrorDetail(TAG, th2);
            return null;
        }
    }

    /**
     * Chooses the controller in the same way as getCookieManager. The named-profile path also
     * needs multi-profile support; without it, the throw is caught and null is returned.
     */
    public static ServiceWorkerController getServiceWorkerController2(String str) {
        if (!WebViewLoader.providerState.isAvailable()) {
            return null;
        }
        if (!isNonLegacyProfile(str)) {
            try {
                return ServiceWorkerController.getInstance();
            } catch (Throwable th) {
                WebViewLoader.handleLoadFailure(th);
                RfLogger.logErrorToCloud(TAG, "Failed to get default ServiceWorkerController", th);
                return null;
            }
        }
        try {
            String profileName = str == null ? "default_profile" : str;
            WebProfile profile = WebProfiles.getInstance().getOrCreateProfile(profileName);
            if (!WebViewFeatureSupport.multiProfile.isSupported()) {
                throw WebViewFeatureSupport.unsupportedOperation();
            }
            return ((ProfileBoundaryInterface) profile.boundary).getServiceWorkerController();
        } catch (Throwable th2) {
            RfLogger.logErrorDetail(TAG, th2);
            return null;
        }
    }

    public static boolean isMultiProfileEnabled() {
        return RoboFormFeatureFlags.INSTANCE.evaluateFlag("MULTI_PROFILE");
    }

    /**
     * True only when the flag is on and str differs from the marker, so a null str counts as
     * non-legacy.
     */
    public static boolean isNonLegacyProfile(String str) {
        return isMultiProfileEnabled() && !kotlin.jvm.internal.Intrinsics.areEqual(str, "legacy_profile_fallback");
    }
}
