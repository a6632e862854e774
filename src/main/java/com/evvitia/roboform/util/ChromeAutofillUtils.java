/*
 * Decides which installed browsers can hand autofill to this app, and asks each one whether its
 * third-party autofill mode is on. getThirdPartyBrowsers gathers candidate packages from a known
 * list and from activity queries, then keeps those whose content provider answers
 * getChromeAutofillState. refreshThirdPartyBrowsers publishes that result into the shared
 * thirdPartyBrowsers set and starts a background store only when the set changed. isAllowedBrowser
 * reads the set, filling it from the stored copy until a publish has happened. A remote-config
 * prefix list, cached for an hour, marks packages that are never queried.
 */
package com.evvitia.roboform.util;

import unnamed.HashUtils2;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;

import com.evvitia.roboform.App;
import com.evvitia.roboform.autofill.tools.BrowserPackages;
import com.evvitia.roboform.preferences.DataStoreHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Pair;
import kotlin.Result;
import kotlin.collections.SetsKt;
import kotlin.io.CloseableKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import unnamed.CoroutineContexts;
import unnamed.CoroutineLauncher;
import unnamed.StringResourceIds;
import unnamed.ToastHelper;

/**
 * Apart from the nested enum, the state is static and methods are reached statically or through
 * INSTANCE; isBlacklistedPackage synchronizes on the instance it is called on, which in this
 * file's calls is INSTANCE.
 */
public final class ChromeAutofillUtils {
    /** A browser's third-party autofill mode as its content provider reports it. */
    public enum ChromeAutofillState {
        ENABLED,
        DISABLED,
        NOT_AVAILABLE
    }

    /**
     * A pair of (time in milliseconds when loaded, prefix list). Starting at time 0 with an empty
     * list makes the first isBlacklistedPackage call load from remote config.
     */
    public static volatile Pair blacklistCache;
    public static final ChromeAutofillUtils INSTANCE;
    public static final AtomicBoolean observingStarted;
    /**
     * Fallback prefix list, used when the remote value has no non-empty entries or cannot be read.
     */
    public static final List ignoredPackages;
    /**
     * Guards refreshThirdPartyBrowsers so only one refresh runs at a time; a call made while one
     * runs returns at once without waiting for it.
     */
    public static final AtomicBoolean refreshRunning;
    /**
     * Set to true only in publishThirdPartyBrowsers; until then isAllowedBrowser re-reads the
     * stored set on each call.
     */
    public static volatile boolean thirdPartyLoaded;
    /**
     * Browser packages allowed besides the .chrome ones; this file replaces it by assignment
     * rather than modifying it, so readers see one whole set.
     */
    public static volatile Set thirdPartyBrowsers;

    static {
        INSTANCE = new ChromeAutofillUtils();
        ignoredPackages = CollectionsKt.listOf("com.microsoft.emmx");
        ChromeAutofillUtils.blacklistCache = new Pair(0L, CollectionsKt.emptyList());
        ChromeAutofillUtils.thirdPartyBrowsers = SetsKt.emptySet();
        refreshRunning = new AtomicBoolean(false);
        observingStarted = new AtomicBoolean(false);
    }

    /**
     * Adds every other app with an exported activity that resolves the intent. The package name
     * comes from the activity's application info, else from the activity itself; blank names and
     * this app's own package are skipped. On any exception the error is logged and the packages
     * added so far stay.
     */
    public static final void addExportedPackages(Context context, LinkedHashSet packages, Intent intent) {
        try {
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            // Null check: a null list throws here and is logged by the catch below.
            resolveInfos.getClass();
            for (ResolveInfo resolveInfo : resolveInfos) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                if (activityInfo == null) {
                    continue;
                }

                if (!activityInfo.exported) {
                    continue;
                }

                ApplicationInfo applicationInfo = activityInfo.applicationInfo;
                String applicationPackage = applicationInfo != null ? applicationInfo.packageName : null;
                String packageName = applicationPackage == null ? activityInfo.packageName : applicationPackage;
                if (packageName == null || StringsKt.isBlank(packageName) || packageName.equals(context.getPackageName())) {
                    continue;
                }

                packages.add(packageName);
            }
        }
        catch(Exception exception) {
            RfLogger.logErrorDetail("ChromeAutofillUtils", ((Throwable) exception));
        }
    }

    // Asks the browser's content provider whether its third-party autofill mode is on.
    public final ChromeAutofillState getChromeAutofillState(Context context, String packageName) {
        context.getClass();
        packageName.getClass();
        // Blacklisted packages are never queried.
        if (isBlacklistedPackage(packageName)) {
            return ChromeAutofillState.NOT_AVAILABLE;
        }

        try {
            Uri uri = new Uri.Builder().scheme("content").authority(ChromeAutofillUtils.findAutofillProviderAuthority(context, packageName)).path("autofill_third_party_mode").build();
            Cursor cursor = context.getContentResolver().query(uri, new String[]{"autofill_third_party_state"}, null, null, null);
            if (cursor == null) {
                return ChromeAutofillState.NOT_AVAILABLE;
            }

            // No row, no such column, or a value other than 0 or 1 all give NOT_AVAILABLE; 0 is
            // DISABLED and 1 is ENABLED.
            ChromeAutofillState state = ChromeAutofillState.NOT_AVAILABLE;
            try {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex("autofill_third_party_state");
                    if (columnIndex < 0) {
                        state = ChromeAutofillState.NOT_AVAILABLE;
                    } else {
                        int value = cursor.getInt(columnIndex);
                        if (value == 0) {
                            state = ChromeAutofillState.DISABLED;
                        } else {
                            state = value == 1 ? ChromeAutofillState.ENABLED : ChromeAutofillState.NOT_AVAILABLE;
                        }
                    }
                }
            }
            catch(Throwable throwable) {
                // A failure while reading closes the cursor with that failure attached, then
                // rethrows; if it is an Exception, the outer catch logs it and reports
                // NOT_AVAILABLE.
                try {
                    throw throwable;
                }
                catch(Throwable rethrown) {
                    CloseableKt.closeFinally(cursor, throwable);
                    throw rethrown;
                }
            }

            cursor.close();
            return state;
        }
        catch(Exception exception) {
            RfLogger.logErrorDetail("ChromeAutofillUtils", ((Throwable) exception));
            return ChromeAutofillState.NOT_AVAILABLE;
        }
    }

    /** True when no package of that name is installed on the device. */
    public final boolean isNotInstalled(String packageName) {
        // Only a missing package counts as not installed; any other exception from the lookup
        // reaches the caller.
        try {
            Context context = App.getAppContext() != null ? App.getAppContext() : dev.tornelor.common.contextprovider.a.b();
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        }
        catch(PackageManager.NameNotFoundException exception) {
            return true;
        }
    }

    /**
     * Runs when the app is still in front shortly after the browser's autofill settings were
     * asked for, so that screen did not open: the browser itself is opened instead.
     */
    public static void handle(Context context, String packageName) {
        launchChrome(context, packageName);
    }

    public static void launchChrome(Context context, String packageName) {
        try {
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.setPackage(packageName);
            intent.addCategory("android.intent.category.LAUNCHER");
            // 0x10000000 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets a context that is not an
            // activity start the browser.
            intent.addFlags(0x10000000);
            context.startActivity(intent);
        }
        catch(Exception exception) {
            // A missing launcher activity or any other failure is logged and reported with a short
            // toast.
            RfLogger.logErrorDetail("ChromeAutofillUtils", ((Throwable) exception));
            ToastHelper.showShortRes(context, StringResourceIds.chrome_not_found);
        }
    }

    /**
     * Returns the authority of the package's first provider whose class name or authority mentions
     * autofill, ignoring case. With no provider list it returns the package name plus the
     * AutofillThirdPartyModeContentProvider suffix; when nothing matches or the lookup fails,
     * HashUtils2.concat is given the package and that same suffix.
     */
    public static String findAutofillProviderAuthority(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // 8 is PackageManager.GET_PROVIDERS, needed for the providers array to be filled in.
            ProviderInfo[] providers = packageManager.getPackageInfo(packageName, 8).providers;
            if (providers == null) {
                return packageName + ".AutofillThirdPartyModeContentProvider";
            }

            for (ProviderInfo providerInfo : providers) {
                String authority = providerInfo.authority;
                if (authority == null) {
                    continue;
                }

                String name = providerInfo.name;
                if (name == null) {
                    name = "";
                }

                if (StringsKt.contains(name, "Autofill", true) || StringsKt.contains(authority, "autofill", true)) {
                    return authority;
                }
            }
        }
        catch(Exception exception) {
            RfLogger.logWithFlags(12, "ChromeAutofillUtils", "Error searching providers: " + exception.getMessage());
        }

        return HashUtils2.concat(packageName, ".AutofillThirdPartyModeContentProvider");
    }

    /**
     * True when packageName starts with any blacklist prefix, case-sensitive. The check outside
     * the lock skips locking while the cache is fresh, and the re-check inside it keeps two
     * threads from both reloading.
     */
    public final boolean isBlacklistedPackage(String packageName) {
        long now = System.currentTimeMillis();
        Pair cache = ChromeAutofillUtils.blacklistCache;
        long cachedAt = ((Number) cache.getFirst()).longValue();
        List prefixes = (List) cache.getSecond();
        // The remote prefix list is re-read at most once an hour.
        if (((Collection) prefixes).isEmpty() || now - cachedAt >= 3600000L) {
            synchronized (this) {
                Pair current = ChromeAutofillUtils.blacklistCache;
                long currentAt = ((Number) current.getFirst()).longValue();
                List currentPrefixes = (List) current.getSecond();
                if (!(((Collection) currentPrefixes).isEmpty()) && now - currentAt < 3600000L) {
                    prefixes = currentPrefixes;
                }
                else {
                    try {
                        // The remote string is split on commas and each piece trimmed, so " a.b ,
                        // ,c" gives a.b and c; empty pieces are dropped.
                        List parts = StringsKt.split(FirebaseRemoteConfig.getInstance().getString("android_af_blacklist_pkg_prefixes"), new String[]{","}, false, 0);
                        List trimmed = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
                        for (Object part : parts) {
                            trimmed.add(StringsKt.trim((CharSequence) part).toString());
                        }

                        List nonEmpty = new ArrayList();
                        for (Object prefix : trimmed) {
                            if (((String) prefix).length() > 0) {
                                nonEmpty.add(prefix);
                            }
                        }
                        if (nonEmpty.isEmpty()) {
                            nonEmpty = ChromeAutofillUtils.ignoredPackages;
                        }

                        prefixes = nonEmpty;
                    }
                    catch(Throwable ignored) {
                        // A failure reading remote config falls back to ignoredPackages, which is
                        // then cached for the hour like a remote value.
                        prefixes = ChromeAutofillUtils.ignoredPackages;
                    }

                    // The new list is stamped with this call's start time.
                    ChromeAutofillUtils.blacklistCache = new Pair(now, prefixes);
                }
            }
        }

        Iterable prefixIterable = (Iterable) prefixes;
        if (prefixIterable instanceof Collection && ((Collection) prefixIterable).isEmpty()) {
            return false;
        }

        for (Object prefix : prefixIterable) {
            if (StringsKt.startsWith(packageName, ((String) prefix), false)) {
                return true;
            }
        }

        return false;
    }

    /**
     * A package containing .chrome passes unless blacklisted; any other non-blank package passes
     * only when it is in thirdPartyBrowsers, so a blacklisted .chrome package can still pass
     * through that set.
     */
    public final boolean isAllowedBrowser(Context context, String packageName) {
        context.getClass();
        if (StringsKt.contains(packageName, ".chrome", false) && !isBlacklistedPackage(packageName)) {
            return true;
        }

        boolean isThirdParty;
        if (StringsKt.isBlank(packageName)) {
            isThirdParty = false;
        } else {
            if (!ChromeAutofillUtils.thirdPartyLoaded) {
                Object emptySet = SetsKt.emptySet();
                if (!ChromeAutofillUtils.thirdPartyLoaded) {
                    Object stored;
                    try {
                        Context applicationContext = context.getApplicationContext();
                        applicationContext.getClass();
                        // Read without waiting: null until the runtime store has published its first
                        // snapshot, or when no set is stored.
                        stored = DataStoreHelper.INSTANCE.storedThirdPartyAutofillBrowsers(applicationContext);
                        if (stored == null) {
                            stored = emptySet;
                        }
                    }
                    catch(Throwable throwable) {
                        stored = new Result.Failure(throwable);
                    }

                    // A failed or empty read leaves thirdPartyBrowsers as it was; a non-empty one
                    // replaces it without setting thirdPartyLoaded.
                    Set loaded = (Set) (!(stored instanceof Result.Failure) ? stored : emptySet);
                    if (!((Collection) loaded).isEmpty()) {
                        ChromeAutofillUtils.thirdPartyBrowsers = loaded;
                    }
                }
            }
            isThirdParty = ChromeAutofillUtils.thirdPartyBrowsers.contains(packageName);
        }

        return isThirdParty;
    }

    /**
     * Candidates come from BrowserPackages' known ids, then from apps that answer http and https
     * views and the APP_BROWSER category, in that order, with the LinkedHashSet dropping
     * duplicates. This app's package is removed, and each remaining candidate costs one provider
     * query in getChromeAutofillState.
     */
    public static List getThirdPartyBrowsers(Context context) {
        context.getClass();
        LinkedHashSet browserPackages = new LinkedHashSet();
        browserPackages.addAll(BrowserPackages.INSTANCE.getBrowserIds());
        // The URL is only a sample web link used to find apps that open such links.
        Intent httpIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://example.com"));
        httpIntent.addCategory("android.intent.category.BROWSABLE");
        ChromeAutofillUtils.addExportedPackages(context, browserPackages, httpIntent);
        Intent httpsIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://example.com"));
        httpsIntent.addCategory("android.intent.category.BROWSABLE");
        ChromeAutofillUtils.addExportedPackages(context, browserPackages, httpsIntent);
        Intent appBrowserIntent = new Intent("android.intent.action.MAIN");
        appBrowserIntent.addCategory("android.intent.category.APP_BROWSER");
        ChromeAutofillUtils.addExportedPackages(context, browserPackages, appBrowserIntent);
        browserPackages.remove(context.getPackageName());
        // Non-blank packages whose autofill mode the browser reports (any state but NOT_AVAILABLE),
        // in first-seen order.
        List browsers = new ArrayList();
        for (Object browserPackage : browserPackages) {
            String packageName = (String) browserPackage;
            if (StringsKt.isBlank(packageName)) {
                continue;
            }
            if (INSTANCE.getChromeAutofillState(context, packageName) != ChromeAutofillState.NOT_AVAILABLE) {
                browsers.add(packageName);
            }
        }
        return browsers;
    }

    /**
     * Starts the browser-change observer once per process; later calls return because
     * observingStarted is already true.
     */
    public static void startObservingBrowserChanges(App app) {
        if (!ChromeAutofillUtils.observingStarted.compareAndSet(false, true)) {
            return;
        }

        CoroutineLauncher.launch(App.appScope, CoroutineContexts.background, null, ChromeAutofillTasks.observeBrowserChanges(app.getApplicationContext()), 2);
    }

    /**
     * Rebuilds the browser set and publishes it. Errors are logged and not rethrown;
     * refreshRunning is reset on every exit, even when logging itself throws, so a later call can
     * run again.
     */
    public static void refreshThirdPartyBrowsers(Context context) {
        context.getClass();
        if (!ChromeAutofillUtils.refreshRunning.compareAndSet(false, true)) {
            return;
        }

        try {
            ChromeAutofillUtils.publishThirdPartyBrowsers(context, kotlin.collections.CollectionsKt.toSet(getThirdPartyBrowsers(context)));
        }
        catch(Throwable error) {
            try {
                RfLogger.logErrorDetail("ChromeAutofillUtils", error);
            }
            catch(Throwable logFailure) {
                ChromeAutofillUtils.refreshRunning.set(false);
                throw logFailure;
            }

            ChromeAutofillUtils.refreshRunning.set(false);
            return;
        }

        ChromeAutofillUtils.refreshRunning.set(false);
    }

    /**
     * Publishes browserPackages as the current set and marks it loaded. The background store
     * starts only when the set differs from the previous one by Set.equals, so publishing the same
     * set twice stores it once.
     */
    public static void publishThirdPartyBrowsers(Context context, Set browserPackages) {
        context.getClass();
        boolean unchanged = browserPackages.equals(ChromeAutofillUtils.thirdPartyBrowsers);
        ChromeAutofillUtils.thirdPartyBrowsers = browserPackages;
        ChromeAutofillUtils.thirdPartyLoaded = true;
        if (unchanged) {
            return;
        }

        Context applicationContext = context.getApplicationContext();
        CoroutineLauncher.launch(App.appScope, CoroutineContexts.background, null, ChromeAutofillTasks.storeThirdPartyBrowsers(applicationContext, browserPackages), 2);
    }
}
