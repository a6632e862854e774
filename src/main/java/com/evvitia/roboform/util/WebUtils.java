/*
 * Builds browser-style user-agent strings and client-hint metadata from the installed WebView and
 * a stored record of the latest stable Chrome release. Loading the class starts a background
 * refresh and restores the agent last saved under webview_useragent.
 * updateRecentChromeStableVersion launches an IO coroutine that downloads the release record at
 * most once a day and stores it raw. getCachedChromeVersion turns that record into a
 * "Chrome/<version>" token, falling back to the token in the WebView agent. getUserAgent resolves
 * that agent and keeps it in the volatile userAgent field, which setUserAgent and resetUserAgent
 * overwrite; the builders and isWebViewUpdateRequired read both sources.
 */
package com.evvitia.roboform.util;

import unnamed.HashUtils2;

import kotlin.collections.ArraysKt;

import unnamed.ThrowHelpers2;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.evvitia.roboform.App;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.web.RoboFormFeatureFlags;
import com.evvitia.roboform.web.WebViewProviderState;

import dev.tornelor.common.device.DeviceInfo;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import java.lang.reflect.Constructor;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.AuthLog;
import unnamed.BiometricPromptCompat;
import unnamed.BuildFlags;
import unnamed.BrandEntry;
import unnamed.ContextHelper;
import unnamed.CoroutineLauncher;
import unnamed.FingerprintPlacementDetector;
import unnamed.LazyValueFactory;
import unnamed.PreferenceStore;
import kotlin.text.StringsKt;
import unnamed.UserAgentDefaults;
import unnamed.UserAgentInfo;
import unnamed.WebViewLoader;
import unnamed.WebViewProviderIdentity;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import com.google.gson.Gson;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;

/**
 * Class to extract Chromium version, used in Android Chromium browser engine.
 */
public abstract class WebUtils {

    /**
     * Last job launched by updateRecentChromeStableVersion; while it is still active, no further
     * refresh is launched.
     */
    public static kotlinx.coroutines.Job updateJob;
    public static final Lazy lazyHolder = kotlin.LazyKt.lazy(new LazyValueFactory(2));
    /**
     * Volatile so that a null written by the IO coroutine is seen by other threads; null or empty
     * makes getUserAgent resolve the agent again.
     */
    public static volatile String userAgent;

    static {
        // The refresh only launches a coroutine, so loading the class does not wait for the
        // network before the saved agent is read.
        updateRecentChromeStableVersion();
        String cached = Preferences.sharedPreferences.getString("webview_useragent", null);
        AuthLog.log("WebUtils", HashUtils2.concat("USER_AGENT=", cached));
        userAgent = cached;
    }

    /**
     * Reads the stored release record in two passes, first with org.json and then with Gson, and
     * prefixes the parsed version with "Chrome/". Only when both passes fail is the record
     * cleared, and then the WebView's own token is returned.
     */
    public static String getCachedChromeVersion() {
        try {
            String data = Preferences.sharedPreferences.getString("latest_chrome_version", null);
            // A missing or empty record skips parsing and leaves the preferences unchanged.
            if (data == null || data.length() == 0) {
                return getDefaultChromeVersion();
            }
            try {
                // The cached data may be an array (possibly nested) or a single object
                JSONObject obj;
                try {
                    JSONArray arr = new JSONArray(data);
                    // An empty array makes get(0) throw, so "[]" moves on to the single-object
                    // parse, which fails as well and drops into the Gson pass.
                    Object item = arr.get(0);

                    if (item instanceof JSONObject) {
                        obj = (JSONObject) item;
                    } else {
                        // A first element that is neither an object nor an array fails this cast,
                        // and the catch below retries the whole text as a single object.
                        JSONArray inner = (JSONArray) item;
                        Object sub = inner.get(0);
                        obj = (JSONObject) sub;
                    }
                } catch (Throwable e) {
                    obj = new JSONObject(data);
                }

                Gson gson = new Gson();
                // Re-serializing the one selected object lets Gson map it even when it sat inside
                // one or two array levels.
                ChromeVersion chromeVersion = (ChromeVersion) gson.fromJson(obj.toString(), ChromeVersion.class);
                String result = "Chrome/" + chromeVersion.getVersion();
                AuthLog.log("WebUtils", "getCachedChromeStableVersion = " + result);
                return result;

            } catch (Throwable e) {
                // The error is only logged; control continues with the Gson pass instead of
                // returning.
                RfLogger.logErrorToCloud("WebUtils", "cached exception", e);
            }

            try {
                ChromeVersion chromeVersion;
                try {
                    Gson gson = new Gson();
                    Object versions = gson.fromJson(data, ChromeVersion[].class);
                    // firstOrNull gives null for an empty array, and the getVersion call below
                    // then throws into the catch that clears the record. For "[]" this is the path
                    // every pass ends on.
                    chromeVersion = (ChromeVersion) ArraysKt.firstOrNull((Object[]) versions);
                } catch (Throwable ex) {
                    Gson gson = new Gson();
                    chromeVersion = (ChromeVersion) gson.fromJson(data, ChromeVersion.class);
                }
                String result = "Chrome/" + chromeVersion.getVersion();
                AuthLog.log("WebUtils", "getCachedChromeStableVersion=" + result);
                return result;
            } catch (Throwable t) {
                RfLogger.logErrorDetail("WebUtils", t);

                // Resetting the timestamp to 0 makes the one-day check in
                // fetchRecentChromeStableVersion fail, so the next refresh downloads again instead
                // of keeping an unreadable record.
                Preferences.sharedPreferences.edit()
                        .putString("latest_chrome_version", null)
                        .putLong("latest_chrome_version_timestamp", 0L)
                        .apply();
            }
        } catch (Throwable error) {
            // Catches failures outside the parse passes, such as reading or clearing the
            // preferences.
            RfLogger.logErrorToCloud("WebUtils", error.getMessage(), error);
        }

        String fallback = getDefaultChromeVersion();
        AuthLog.log("WebUtils", "getCachedChromeStableVersion=" + fallback);
        return fallback;
    }

    public static final String buildUserAgent(String defaultUserAgent, boolean mobileVersion) {
        updateRecentChromeStableVersion();

        Context ctx = App.getAppContext();

        if (ctx == null) {
            ctx = dev.tornelor.common.contextprovider.a.b();
        }

        String userAgentValue = getUserAgent(ctx, defaultUserAgent);

        String chromeVersion = "";

        if (userAgentValue.length() > 0) {
            // The agent is split on single spaces, and the first trimmed token that starts with
            // "Chrome/" (case-sensitive) is taken whole, such as "Chrome/120.0.6099.43".
            String[] parts = (String[]) StringsKt.split(userAgentValue, new String[]{" "}, false, 0).toArray(new String[0]);

            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                String cleaned = part.trim();

                if (StringsKt.startsWith(cleaned, "Chrome/", false)) {
                    chromeVersion = cleaned;
                    break;
                }
            }
        }

        // With no Chrome token in the WebView agent, the stored release record is used, and it
        // falls back to getDefaultChromeVersion in turn.
        if (chromeVersion.length() == 0) {
            chromeVersion = getCachedChromeVersion();
        }

        String version = Build.VERSION.RELEASE;
        String model;

        DeviceInfo deviceInfo = BiometricPromptCompat.deviceInfo;
        // Without device info the model is empty, which leaves two adjacent spaces before "Build/"
        // in the mobile segment.
        String brand = deviceInfo != null ? deviceInfo.getModelAsAnsi() : null;
        model = brand != null ? brand : "";

        String buildId = Build.ID;

        Object arg2;
        // Mobile output names the Android release, model and build ID; otherwise a fixed desktop
        // Linux platform segment is used.
        if (mobileVersion) {
            arg2 = HashUtils2.startBuilder("Linux; Android ", version, "; ", model, " Build/")
                    .append(buildId)
                    .toString();
        } else {
            arg2 = "X11; Linux x86_64";
        }

        Object[] formatArgs = new Object[3];
        formatArgs[0] = arg2;
        formatArgs[1] = chromeVersion;
        // The third slot is "Mobile" for mobile output and a fixed browser token otherwise.
        formatArgs[2] = mobileVersion ? "Mobile" : "SamsungBrowser/28.0";
        String format = String.format(
                "Mozilla/5.0 (%s) AppleWebKit/537.36 (KHTML, like Gecko) %s %s Safari/537.36",
                Arrays.copyOf(formatArgs, 3));

        return format;
    }

    /**
     * Runs the same Chrome-token scan as buildUserAgent over the WebView agent, but with an empty
     * default, so the random fallback agent is scanned when nothing else resolves.
     */
    public static String getDefaultChromeVersion() {
        Context ctx = App.getAppContext();
        if (ctx == null) {
            ctx = dev.tornelor.common.contextprovider.a.b();
        }

        String ua = getUserAgent(ctx, "");
        if (ua.length() > 0) {
            String[] parts = (String[]) StringsKt.split(ua, new String[]{" "}, false, 0).toArray(new String[0]);

            for (int i = 0; i < parts.length; i++) {
                String tokenRaw = parts[i];

                String token = tokenRaw.trim();

                if (StringsKt.startsWith(token, "Chrome/", false)) {
                    return token;
                }
            }
        }

        // Returned when the agent is empty or has no "Chrome/" token.
        return "Chrome/100.0.0.0";
    }

    /**
     * @param defaultUserAgent in case user-agent is empty or not set, will be used instead
     * @return User agent as on installed Android system Chromium browser
     */
    public static String getUserAgent(Context context, String defaultUserAgent) {
        // A random index from 0 to 6 is drawn on every call, even when the fallback goes unused,
        // so UserAgentDefaults.userAgents must hold at least seven entries.
        String fallbackUserAgent = UserAgentDefaults.userAgents[new SecureRandom().nextInt(7)];
        // Resolution runs only when the held agent is null or empty; otherwise control jumps to
        // the re-read at the end.
        String cached = userAgent;
        if (cached == null || cached.length() == 0) {
            // When no WebView provider is available, nothing is stored: the caller's default is
            // returned, or the random fallback when that default is empty.
            if (WebViewLoader.providerState.isAvailable()) {
                try {
                    if (!FingerprintPlacementDetector.isChromeOsArc()) {
                        // Try the hidden WebSettings constructor first, then the default user agent
                        try {
                            // The two-argument WebSettings constructor is created by reflection
                            // with a null WebView. An agent from this path is returned directly,
                            // without being stored in userAgent or preferences.
                            Constructor<WebSettings> ctor = WebSettings.class.getDeclaredConstructor(Context.class, WebView.class);
                            ctor.setAccessible(true);
                            try {
                                WebSettings settings = ctor.newInstance(context, null);
                                String ua = settings.getUserAgentString();
                                // An empty agent is turned into an exception so that control moves
                                // to the getDefaultUserAgent path in the catch.
                                if (ua.length() == 0) {
                                    throw new IllegalArgumentException();
                                }
                                return ua;
                            } finally {
                                // Runs whether newInstance succeeds or throws, so the constructor
                                // does not stay accessible.
                                ctor.setAccessible(false);
                            }
                        } catch (Throwable t) {
                            // Provider availability is checked again right after this call; if it
                            // is now unavailable, the default or random fallback is returned
                            // unstored.
                            WebViewLoader.handleLoadFailure(t);
                            if (!WebViewLoader.providerState.isAvailable()) {
                                if (defaultUserAgent.length() == 0) {
                                    defaultUserAgent = fallbackUserAgent;
                                }
                                return defaultUserAgent;
                            }

                            Context wrapped = ContextHelper.wrap(context, 2);
                            // This call sits outside the inner try, so if it throws, control
                            // passes to the outer catch and then to the default or random
                            // fallback.
                            String defaultUa = WebSettings.getDefaultUserAgent(wrapped);

                            try {
                                if (defaultUa.length() == 0) {
                                    throw new IllegalArgumentException();
                                }
                                // If the provider became unavailable, the agent is returned
                                // without being stored.
                                if (!WebViewLoader.providerState.isAvailable()) {
                                    return defaultUa;
                                }

                                Context ctx = ContextHelper.wrap(context, 2);
                                WebViewProviderIdentity pi = BuildFlags.getWebViewProviderInfo(ctx);
                                String packageVersion = pi != null ? pi.versionName : null;

                                String finalUa;
                                // The provider package's versionName is appended, giving "<default
                                // agent>/<versionName>". Both branches save the agent in
                                // preferences and in the field.
                                if (packageVersion != null) {
                                    finalUa = defaultUa + "/" + packageVersion;

                                    Preferences.sharedPreferences.edit()
                                            .putString("webview_useragent", finalUa)
                                            .apply();
                                    setUserAgent(finalUa);
                                } else {
                                    finalUa = defaultUa;

                                    Preferences.sharedPreferences.edit()
                                            .putString("webview_useragent", finalUa)
                                            .apply();
                                    setUserAgent(finalUa);
                                }

                                return finalUa;
                            } catch (Throwable t2) {
                                // After this catch, control continues to the http.agent lookup
                                // below.
                                WebViewLoader.handleLoadFailure(t2);
                            }
                        }
                    }

                    // Reached on ChromeOS (ARC), where only the system property is used, or when
                    // both WebView lookups failed. A non-empty http.agent property is persisted like a WebView agent.
                    String httpAgent = System.getProperty("http.agent");
                    // A non-empty system property is saved and held exactly like a WebView agent.
                    if (httpAgent != null && httpAgent.length() != 0) {
                        if (httpAgent.length() == 0) {
                            throw new IllegalArgumentException();
                        }
                        Preferences.sharedPreferences.edit()
                                .putString("webview_useragent", httpAgent)
                                .apply();
                        setUserAgent(httpAgent);
                        return httpAgent;
                    }
                } catch (Throwable t) {
                    // Catches any failure raised in this branch, including one from the http.agent
                    // path.
                    WebViewLoader.handleLoadFailure(t);
                }

                // Unlike the no-provider branch, the chosen default or random fallback is held in
                // userAgent (not in preferences), so later calls return it until something sets
                // the field back to null.
                if (defaultUserAgent.length() == 0) {
                    defaultUserAgent = fallbackUserAgent;
                }
                setUserAgent(defaultUserAgent);
                return defaultUserAgent;

            } else if (defaultUserAgent.length() != 0) {
                return defaultUserAgent;
            } else {
                return fallbackUserAgent;
            }
        }

        // Re-read because another thread may have cleared the field since the first read; a null
        // here falls back to the default or the random agent.
        String current = userAgent;
        if (current != null) {
            return current;
        } else if (defaultUserAgent.length() != 0) {
            return defaultUserAgent;
        } else {
            return fallbackUserAgent;
        }
    }

    /**
     * Rewrites client-hint metadata around the current Chrome version. With mobile true, the
     * output describes a 64-bit x86 Linux client with "Android WebView" renamed "Google Chrome";
     * with mobile false, it describes this Android device with the opposite renaming.
     */
    public static final UserAgentInfo buildUserAgentMetadata(UserAgentInfo metadata, boolean mobile) {
        // Without a WebView provider, the input is returned unchanged.
        if (!WebViewLoader.providerState.isAvailable()) {
            return metadata;
        }

        // The agent is built with the inverse of mobile, so its Chrome token is read from
        // desktop-style output when mobile is true.
        String mobileUa = buildUserAgent("", !mobile);

        try {
            // Logs the incoming metadata; serialization errors are ignored so that logging cannot
            // stop the rebuild.
            String json = new Gson().toJson(metadata, UserAgentInfo.class);
            AuthLog.log("WebUtils", json);
        } catch (Throwable ignored) {
        }

        ArrayList<BrandEntry> arrayList = new ArrayList<>();

        String chromeVersion = "";

        if (mobileUa.length() > 0) {
            String[] parts = (String[]) StringsKt.split(mobileUa, new String[]{" "}, false, 0).toArray(new String[0]);
            for (int i = 0; i < parts.length; i++) {
                String str = parts[i];
                String key = str.trim();

                if (StringsKt.startsWith(key, "Chrome/", false)) {
                    chromeVersion = key;
                    break;
                }
            }
        }

        if (chromeVersion.length() == 0) {
            chromeVersion = getCachedChromeVersion();
        }

        // Reduce the version to "<major>.0.0.0"
        String reducedVersion = mobile
                ? kotlin.collections.CollectionsKt.first(StringsKt.split(chromeVersion, new String[]{"."}, false, 0)) + ".0.0.0"
                : chromeVersion;

        if (mobile) {
            chromeVersion = reducedVersion;
        }

        String fullVersion;
        if (StringsKt.contains(chromeVersion, "/", false)) {
            fullVersion = (String) kotlin.collections.CollectionsKt.lastOrNull(StringsKt.split(chromeVersion, new String[]{"/"}, false, 0));
        } else {
            fullVersion = metadata.fullVersion;
        }

        if (fullVersion == null) {
            return metadata;
        }

        // The major version is the part before the first dot, for example "120".
        String majorVer =
                StringsKt.contains(fullVersion, ".", false)
                        ? (String) kotlin.collections.CollectionsKt.first(StringsKt.split(fullVersion, new String[]{"."}, false, 0))
                        : fullVersion;

        // The brands list must be an ArrayList, or this cast throws; the loop builds a new list
        // and leaves the original untouched.
        ArrayList<BrandEntry> existingBrands = (ArrayList<BrandEntry>) metadata.brands;
        for (int i = 0; i < existingBrands.size(); i++) {
            BrandEntry brandData = existingBrands.get(i);
            String name = brandData.brand;
            String major = brandData.majorVersion;
            String full = brandData.fullVersion;

            switch (name) {
                // The "Not/A)Brand" placeholder is renamed "Not.A/Brand" and keeps its own
                // versions, which must not be blank.
                case "Not/A)Brand":
                    if ((major == null || major.trim().isEmpty()) ||
                            (full == null || full.trim().isEmpty())) {
                        ThrowHelpers2.throwIllegalArgument("Brand name, major version and full version should not be null or blank.");
                        return null;
                    }
                    arrayList.add(new BrandEntry("Not.A/Brand", major, full));
                    break;
                default:
                    String adjustedBrand;
                    // Every other brand is renamed as described above and receives the derived
                    // major and full versions in place of its own.
                    if (mobile) {
                        adjustedBrand = StringsKt.replace(name, "Android WebView", "Google Chrome", false);
                    } else {
                        adjustedBrand = StringsKt.replace(name, "Google Chrome", "Android WebView", false);
                    }

                    if (adjustedBrand.trim().isEmpty()) {
                        ThrowHelpers2.throwIllegalArgument("Brand should not be blank.");
                        return null;
                    } else if (majorVer.trim().isEmpty()) {
                        ThrowHelpers2.throwIllegalArgument("MajorVersion should not be blank.");
                        return null;
                    } else if (fullVersion.trim().isEmpty()) {
                        ThrowHelpers2.throwIllegalArgument("FullVersion should not be blank.");
                        return null;
                    }

                    if (adjustedBrand.trim().isEmpty() ||
                            majorVer.trim().isEmpty() ||
                            fullVersion.trim().isEmpty()) {
                        ThrowHelpers2.throwIllegalArgument("Brand name, major version and full version should not be null or blank.");
                        return null;
                    }

                    arrayList.add(new BrandEntry(adjustedBrand, majorVer, fullVersion));
            }
        }

        ArrayList<BrandEntry> fullyReducedVersionList = new ArrayList<>();
        ArrayList<BrandEntry> fullVersionList = new ArrayList<>();

        // These two fields are copied to the result unchanged.
        boolean fullVersionReduced = metadata.fullVersionReduced;
        ArrayList brandFullVersionList = metadata.brandFullVersionList;

        String architecture = "";
        int bitness = 0;
        String model = "";
        String platform;
        boolean mobileFlag;
        String platformVersion;

        // Desktop values: no platform version and no model.
        if (mobile) {
            platform = "Linux";
            mobileFlag = false;
            platformVersion = "";
            bitness = 64;
            architecture = "x86";
        } else {
            platform = "Android";
            mobileFlag = true;
            // The Android release gets ".0.0" appended, so "14" becomes "14.0.0".
            platformVersion = HashUtils2.concat(Build.VERSION.RELEASE, ".0.0");

            // The architecture is the first supported ABI, or null when the device lists none.
            String abi = (String) ArraysKt.firstOrNull(Build.SUPPORTED_ABIS);

            // Bitness is 64 when any 64-bit ABI is supported, otherwise 32 when any 32-bit ABI is,
            // otherwise 0.
            if (Build.SUPPORTED_64_BIT_ABIS.length > 0) {
                bitness = 64;
            } else if (Build.SUPPORTED_32_BIT_ABIS.length > 0) {
                bitness = 32;
            } else {
                bitness = 0;
            }

            DeviceInfo deviceInfo = BiometricPromptCompat.deviceInfo;
            String brand = deviceInfo != null ? deviceInfo.getModelAsAnsi() : null;
            model = brand != null ? brand : "";

            architecture = abi;
        }

        if (fullVersion.trim().isEmpty()) {
            ThrowHelpers2.throwIllegalArgument("Full version should not be blank.");
            return null;
        }

        UserAgentInfo result = new UserAgentInfo(
                arrayList,
                fullVersion,
                platform,
                platformVersion,
                architecture,
                model,
                mobileFlag,
                bitness,
                fullVersionReduced,
                brandFullVersionList
        );

        try {
            // Logs the rebuilt metadata; as with the input, serialization errors are ignored.
            String ua = new Gson().toJson(result, UserAgentInfo.class);
            RfLogger.logWithFlags(12, "WebUtils", ua);
        } catch (Throwable ignored) {
        }

        return result;
    }

    /**
     * Parses the text after the first slash, so "Chrome/120.0.6099.43" gives a Version of
     * "120.0.6099.43". Input with no slash, and any error raised by Version, is logged and gives
     * null.
     */
    public static io.github.g00fy2.versioncompare.Version parseVersion(String chromeVersionString) {
        try {
            List<String> parts = StringsKt.split(chromeVersionString, new String[]{"/"}, false, 0);
            String versionString = parts.get(1);
            return new io.github.g00fy2.versioncompare.Version(versionString, true);
        } catch (Throwable error) {
            RfLogger.logErrorDetail("WebUtils", error);
            return null;
        }
    }

    /**
     * @return true if WebView is available AND either its version is not newer than
     * the latest stable Chrome version minus 6 major versions, or an update was requested
     */
    public static boolean isWebViewUpdateRequired() {
        // Returns false without starting a refresh when no WebView provider is available.
        if (!WebViewLoader.providerState.isAvailable()) return false;

        // The refresh runs asynchronously, so this check uses whatever record is already stored.
        updateRecentChromeStableVersion();

        String chromeVer = getCachedChromeVersion();
        // The full version text after the slash, such as "120.0.6099.43", supplies the digits kept
        // after the major number.
        String minorPart = (String) StringsKt.split(chromeVer, new String[]{"/"}, false, 0).get(1);

        io.github.g00fy2.versioncompare.Version parsed = parseVersion(chromeVer);

        long major;
        if (parsed != null) {
            java.util.List<Long> numbers = parsed.getSubversionNumbers();
            major = numbers.size() > 0 ? ((Long) numbers.get(0)).longValue() : 0L;
        } else {
            major = 100L;
        }

        // The threshold major is six below the stored release: 120 gives 114, and an unparsable
        // token gives 100 - 6 = 94.
        long adjustedMajor = major - 6;

        // The same first number is derived again; here it only tells how many leading characters
        // of minorPart to skip.
        long currentMajor = 100L;
        if (parsed != null) {
            java.util.List<Long> numbers = parsed.getSubversionNumbers();
            currentMajor = numbers.size() > 0 ? ((Long) numbers.get(0)).longValue() : 0L;
        }

        String majorStr = String.valueOf(adjustedMajor);
        String prefix = currentMajor + ".";
        int start = prefix.length();

        // For "120.0.6099.43": the prefix "120." has length 4, substring(4) is "0.6099.43", and
        // the target is "114.0.6099.43".
        String target = majorStr + "." + minorPart.substring(start);

        io.github.g00fy2.versioncompare.Version defaultVersionObj = new io.github.g00fy2.versioncompare.Version(target, false);

        boolean requiresUpdate = false;

        // The WebView's own version at or below the target counts as outdated, so
        // "Chrome/113.0.5672.136" requires an update. A null parse requires one only when the flag
        // below is set.
        io.github.g00fy2.versioncompare.Version defaultChromeVersionObj = parseVersion(getDefaultChromeVersion());

        if (defaultChromeVersionObj != null && defaultChromeVersionObj.compareTo(defaultVersionObj) < 0) {
            requiresUpdate = true;
        } else if (defaultChromeVersionObj != null && defaultChromeVersionObj.compareTo(defaultVersionObj) == 0) {
            requiresUpdate = true;
        }

        // PreferenceStore must be initialized before this call; otherwise an
        // UninitializedPropertyAccessException is thrown.
        SharedPreferences prefs = PreferenceStore.sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        // A stored update request forces the result to true; resetUserAgent removes it.
        boolean updateChromiumRequest = prefs.getBoolean("updateChromiumRequest", false);

        if (requiresUpdate || updateChromiumRequest) {
            requiresUpdate = true;
            // Only GOOD or UNVERIFIED are downgraded to OUTDATED, and no branch here raises the
            // state again.
            if (BuildFlags.providerState == WebViewProviderState.GOOD
                    || BuildFlags.providerState == WebViewProviderState.UNVERIFIED) {
                BuildFlags.providerState = WebViewProviderState.OUTDATED;
            }
        } else {
            requiresUpdate = false;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("isWebViewEngineUpdateRequired=");
        sb.append(requiresUpdate);
        sb.append("; ");
        sb.append(defaultChromeVersionObj);
        sb.append(" -> ");
        sb.append(defaultVersionObj);
        sb.append(" requested=");
        sb.append(updateChromiumRequest);

        RfLogger.logWithFlags(12, "WebUtils", sb.toString());

        return requiresUpdate;
    }

    /**
     * Clean user-agent string, previously stored in preferences, and the update request flag.
     */
    public static void resetUserAgent() {
        // The held agent and webview_useragent are cleared before the PreferenceStore check, so
        // they are gone even if that check throws. The next getUserAgent call resolves the agent
        // again.
        setUserAgent(null);

        RoboFormFeatureFlags.flagCache.clear();
        Preferences.sharedPreferences.edit()
                .remove("webview_useragent")
                .apply();

        SharedPreferences prefs = PreferenceStore.sharedPreferences;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }

        prefs.edit()
                .remove("updateChromiumRequest")
                .apply();
    }

    /**
     * Setting null makes the next getUserAgent call resolve and store the agent again.
     */
    public static void setUserAgent(String userAgent1) {
        userAgent = userAgent1;
        AuthLog.log("WebUtils", HashUtils2.concat("USER_AGENT set=", userAgent1));
    }


    public static void updateRecentChromeStableVersion() {
        // A job that has finished, or was never launched, lets a new refresh start; an active one
        // makes this call a no-op.
        kotlinx.coroutines.Job job = updateJob;
        if (job != null && job.isActive()) {
            return;
        }

        kotlinx.coroutines.CoroutineScope scope = App.appScope;

        // The job runs on the IO dispatcher in the application scope, and its handle is kept for
        // the check above.
        updateJob = CoroutineLauncher.launch(
                scope,
                Dispatchers.getIO(),
                null,
                new Function2<CoroutineScope, Continuation<? super Unit>, Object>() {
                    @Override
                    public Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
                        // Runs the daily fetch on the IO thread.
                        fetchRecentChromeStableVersion();
                        return Unit.INSTANCE;
                    }
                },
                2
        );
    }

    /**
     * The body of updateRecentChromeStableVersion's job: at most once a day the latest stable
     * Chrome release is fetched and stored raw under latest_chrome_version (parsed later by
     * getCachedChromeVersion); when the download fails and nothing is cached yet, the bundled
     * asset recent_chrome_version.json is stored instead. The held agent is then invalidated.
     */
    static void fetchRecentChromeStableVersion() {
        try {
            // The timestamp is 0 when nothing has been stored yet or after getCachedChromeVersion
            // cleared an unreadable record.
            long cachedTimestamp = Preferences.sharedPreferences.getLong("latest_chrome_version_timestamp", 0L);
            long now = Calendar.getInstance().getTimeInMillis();
            // abs also refreshes when the clock moved back by a day or more.
            if (Math.abs(now - cachedTimestamp) < TimeUnit.DAYS.toMillis(1)) {
                return;
            }
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            try {
                // Requests the single latest stable Android release from the Chromium release
                // dashboard, with 30-second connect and read timeouts.
                HttpURLConnection conn = (HttpURLConnection) new URL(
                        "https://chromiumdash.appspot.com/fetch_releases?channel=Stable&platform=Android&num=1").openConnection();
                int timeout = (int) TimeUnit.SECONDS.toMillis(30);
                conn.setConnectTimeout(timeout);
                conn.setReadTimeout(timeout);
                conn.connect();
                // try-with-resources closes the stream, and the finally disconnects even when the
                // copy fails.
                try (InputStream in = conn.getInputStream()) {
                    copyStream(in, os);
                } finally {
                    conn.disconnect();
                }
            } catch (Throwable t) {
                // On a download failure an existing record is kept and the timestamp is not
                // renewed, so the next refresh tries again. With no record and no app context,
                // nothing is stored.
                String cached = Preferences.sharedPreferences.getString("latest_chrome_version", null);
                if (cached == null || cached.length() == 0) {
                    Context context = App.getAppContext();
                    if (context == null) {
                        return;
                    }
                    // If the asset cannot be read, the exception goes to the outer catch and
                    // nothing is stored.
                    try (InputStream in = context.getAssets().open("recent_chrome_version.json")) {
                        copyStream(in, os);
                    }
                } else {
                    return;
                }
            }
            os.flush();
            // The bytes are decoded as UTF-8 and saved with the current time, so the next download
            // happens a day later at the earliest.
            String json = new String(os.toByteArray(), StandardCharsets.UTF_8);
            Preferences.sharedPreferences.edit()
                    .putString("latest_chrome_version", json)
                    .putLong("latest_chrome_version_timestamp", Calendar.getInstance().getTimeInMillis())
                    .apply();
            // The held agent is cleared so that the next getUserAgent call resolves it again after
            // the new record is stored.
            setUserAgent(null);
        } catch (Throwable error) {
            RfLogger.logErrorDetail("WebUtils", error);
        } finally {
            // The stored value is parsed (and cleared when unreadable) even when nothing was fetched.
            getCachedChromeVersion();
        }
    }

    /**
     * Copies in 8192-byte chunks until read returns -1; neither stream is closed here, so callers
     * must close them.
     */
    private static void copyStream(InputStream in, java.io.OutputStream out) throws java.io.IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
