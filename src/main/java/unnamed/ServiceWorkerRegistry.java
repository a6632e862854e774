/*
 * Reference-counts one OkHttp-backed service worker client per WebView profile, with the counts
 * shared across callers under OkHttpServiceWorkerClient.lock. acquire raises a profile's count,
 * creating and installing a client on first use or reactivating a kept one. release lowers the
 * count; when it falls to zero, release removes the count and marks the client inactive but leaves
 * it in the client map for reuse. Calls are meant to come in matched acquire and release pairs
 * with the same profile name.
 */
package unnamed;

import android.webkit.CookieManager;
import android.webkit.ServiceWorkerController;
import android.webkit.ServiceWorkerWebSettings;

import com.evvitia.roboform.web.WebViewFeatureFlags;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public abstract class ServiceWorkerRegistry {
    public static void release(String profileName) {
        WebViewFeatureFlags featureFlags = WebViewFeatureFlags.INSTANCE;
        // release checks only the basic flag, while acquire also requires the intercept flag.
        if (!WebViewFeatureFlags.evaluateFlag("SERVICE_WORKER_BASIC_USAGE")) {
            return;
        }
        String profileKey;
        // Keys follow the same rule as in acquire: legacy profiles share one fallback key, and a
        // null non-legacy name maps to the default key.
        if (!CookieProfiles.isNonLegacyProfile(profileName)) {
            profileKey = "legacy_profile_fallback";
        } else {
            String name = profileName;
            if (profileName == null) {
                name = "default_profile";
            }

            profileKey = name;
        }

        synchronized (OkHttpServiceWorkerClient.lock) {
            LinkedHashMap usageCounts = OkHttpServiceWorkerClient.usageCounts;
            Integer count = (Integer) usageCounts.get(profileKey);
            if (count == null) {
                return;
            }
            int value = count;
            // For example, after two acquires the count is 2; one release leaves 1, and the next
            // removes the entry and deactivates the client.
            if (value <= 1) {
                // Last user gone: forget the count and deactivate the client.
                usageCounts.remove(profileKey);
                OkHttpServiceWorkerClient client = (OkHttpServiceWorkerClient) OkHttpServiceWorkerClient.clients.get(profileKey);
                if (client != null) {
                    client.active = false;
                }
                return;
            }
            usageCounts.put(profileKey, value - 1);
        }
    }

    public static void acquire(String profileName) {
        Integer initialCount = 1;
        WebViewFeatureFlags featureFlags = WebViewFeatureFlags.INSTANCE;
        if (WebViewFeatureFlags.evaluateFlag("SERVICE_WORKER_BASIC_USAGE") && WebViewFeatureFlags.evaluateFlag("SERVICE_WORKER_SHOULD_INTERCEPT_REQUEST")) {
            Map profiles = CookieProfiles.profiles;
            // A caller that passes the fallback key itself as a profile name is ignored.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(profileName, "legacy_profile_fallback")) {
                String profileKey;
                if (!CookieProfiles.isNonLegacyProfile(profileName)) {
                    profileKey = "legacy_profile_fallback";
                } else {
                    if (profileName == null) {
                        profileKey = "default_profile";
                    } else {
                        profileKey = profileName;
                    }
                }

                synchronized (OkHttpServiceWorkerClient.lock) {
                    LinkedHashMap usageCounts = OkHttpServiceWorkerClient.usageCounts;
                    Integer count = (Integer) usageCounts.get(profileKey);
                    int value;
                    if (count != null) {
                        value = count;
                    } else {
                        value = 0;
                    }
                    // A missing or non-positive count means there is no active user. A kept client
                    // is reactivated with count 1 before any new one is built.
                    if (value <= 0) {
                        LinkedHashMap clients = OkHttpServiceWorkerClient.clients;
                        OkHttpServiceWorkerClient existing = (OkHttpServiceWorkerClient) clients.get(profileKey);
                        if (existing != null) {
                            existing.active = true;
                            usageCounts.put(profileKey, initialCount);
                            return;
                        }
                        ServiceWorkerController controller = CookieProfiles.getServiceWorkerController(profileName);
                        // Without a controller or cookie manager for the profile, nothing is
                        // installed and no count is recorded.
                        if (controller == null) {
                            return;
                        }
                        CookieManager cookieManager = CookieProfiles.getCookieManager(profileName);
                        if (cookieManager == null) {
                            return;
                        }
                        try {
                            ServiceWorkerWebSettings settings = controller.getServiceWorkerWebSettings();
                            // Each settings change is applied only when its feature flag evaluates
                            // true; content access is turned off, while network loads stay
                            // allowed.
                            if (WebViewFeatureFlags.evaluateFlag("SERVICE_WORKER_CONTENT_ACCESS")) {
                                settings.setAllowContentAccess(false);
                            }
                            if (WebViewFeatureFlags.evaluateFlag("SERVICE_WORKER_BLOCK_NETWORK_LOADS")) {
                                settings.setBlockNetworkLoads(false);
                            }
                            OkHttpClient httpClient = createHttpClient(cookieManager);
                            LazyValue lazyValue = new LazyValue(new ValueFactory(23));
                            OkHttpServiceWorkerClient serviceWorkerClient = new OkHttpServiceWorkerClient(httpClient, cookieManager, new ValueCallback(3, lazyValue));
                            controller.setServiceWorkerClient(serviceWorkerClient);
                            // The client is stored by key only after it is installed on the
                            // controller, so a failure before that leaves no map entry.
                            clients.put(profileKey, serviceWorkerClient);
                            usageCounts.put(profileKey, initialCount);
                            return;
                        } catch (Throwable e) {
                            OkHttpServiceWorkerClient.usageCounts.remove(profileKey);
                            throw e;
                        }
                    }
                    // A positive count grows by one without touching the client.
                    usageCounts.put(profileKey, value + 1);
                }
                return;
            }
        }
    }

    public static OkHttpClient createHttpClient(CookieManager cookieManager) {
        // Requests share cookies with the WebView through its CookieManager, follow redirects
        // including between http and https, and are not retried on connection failure.
        OkHttpClient.Builder builder = OkHttpClientFactory.withName(new OkHttpClient.Builder(), "SwOkHttpClient").cookieJar(new WebViewCookieJar(cookieManager)).followRedirects(true).followSslRedirects(true).retryOnConnectionFailure(false);
        TimeUnit unit = TimeUnit.SECONDS;
        // Timeouts are 3 seconds to connect and 4 seconds each to read and write.
        return builder.connectTimeout(3L, unit).readTimeout(4L, unit).writeTimeout(4L, unit).build();
    }
}
