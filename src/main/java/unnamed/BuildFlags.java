/*
 * Tracks which system WebView provider package is in use and whether it can be loaded, keeping the
 * result in static volatile fields shared by every caller. resolveProvider picks the package from
 * the global webview_provider setting or, when that is unset, from the first loadable entry of
 * WebViewConfig.providerPackages. updateProvider compares that pick with the stored identity,
 * resets the state and calls preflight when it differs. preflight settles the state from an ABI
 * check that lists the native libraries inside the provider's APK files. handleLoadFailure and
 * updateStateFromThrowable classify load errors from their cause chains, and updateProvider
 * records the outcome as crash-report keys.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.evvitia.roboform.web.WebViewProviderAbiCheck;
import com.evvitia.roboform.web.WebViewProviderState;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Result;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public final class BuildFlags {
    public static final BuildFlags INSTANCE = new BuildFlags();
    /**
     * Starts at INITIALIZING. Writes in this class happen inside synchronized blocks, while the
     * getters and the crash-key code read the fields directly.
     */
    public static volatile WebViewProviderState providerState = WebViewProviderState.INITIALIZING;
    public static volatile WebViewProviderIdentity providerInfo;
    public static volatile WebViewProviderAbiCheck abiCheck;
    /**
     * This class only ever sets providerUpdated and pendingRestart to true, in updateProvider
     * after a change, and nothing here clears them.
     */
    public static volatile boolean providerUpdated;
    public static volatile boolean pendingRestart;

    /**
     * Walks the cause chain from the outermost error and stops at the first cause that looks like
     * a provider failure. A cause qualifies by its class name, by message fragments, or as an
     * UnsatisfiedLinkError whose message matches WebViewConfig.abiPattern. Errors with no such
     * cause leave providerState untouched, and a null error does nothing.
     */
    public static void handleLoadFailure(Throwable error) {
        Throwable current = error;
        while (current != null) {
            String className = current.getClass().getName();
            String message = current.getMessage();
            if (message == null) {
                message = "";
            }
            // Matching ignores case and treats a null message as empty. For example, a message
            // "Failed to load WebView provider" matches.
            boolean isProviderIssue =
                    StringsKt.contains(className, "processinitexception", true)
                            || StringsKt.contains(message, "processinitexception", true)
                            || StringsKt.contains(message, "webview provider", true)
                            || StringsKt.contains(message, "failed to load webview", true)
                            || StringsKt.contains(message, "libwebviewchromium", true)
                            || StringsKt.contains(message, "libmonochrome", true)
                            || ((current instanceof UnsatisfiedLinkError) && WebViewConfig.abiPattern.containsMatchIn(message));
            if (isProviderIssue) {
                // The outermost error, not the matching cause, is passed on, so
                // updateStateFromThrowable rescans the whole chain with its own narrower patterns.
                updateStateFromThrowable(error);
                return;
            }
            current = current.getCause();
        }
    }

    /**
     * Derives a state from the cause chain, then stores it under the INSTANCE monitor after
     * applying the precedence rules.
     */
    public static void updateStateFromThrowable(Throwable error) {
        WebViewProviderState nextState;
        Throwable current = error;
        // Walk the cause chain until a cause identifies the kind of provider failure
        while (true) {
            // Reaching the end of the chain without a recognised cause yields
            // INITIALIZATION_FAILED, as does a null error.
            if (current == null) {
                nextState = WebViewProviderState.INITIALIZATION_FAILED;
                break;
            }
            String message = current.getMessage();
            if (message == null) {
                message = "";
            }
            // On a single cause, the ABI test runs before the message patterns, so it wins when
            // both would match.
            if (current instanceof UnsatisfiedLinkError && WebViewConfig.abiPattern.containsMatchIn(message)) {
                nextState = WebViewProviderState.IMPROPER_ABI;
                break;
            }
            // Case-insensitive. For example, "WebView provider is unavailable" matches the third
            // pattern and gives UNAVAILABLE.
            if (StringsKt.contains(message, "no webview provider", true)
                    || new Regex("webview provider.*not found", RegexOption.IGNORE_CASE).containsMatchIn(message)
                    || new Regex("webview provider.*unavailable", RegexOption.IGNORE_CASE).containsMatchIn(message)) {
                nextState = WebViewProviderState.UNAVAILABLE;
                break;
            }
            current = current.getCause();
        }
        // IMPROPER_ABI is never replaced here, and UNAVAILABLE is not downgraded to
        // INITIALIZATION_FAILED. For example, with UNAVAILABLE stored, an unrecognised error
        // leaves it UNAVAILABLE, while an ABI error still replaces it.
        synchronized (INSTANCE) {
            WebViewProviderState currentState = providerState;
            if (currentState == WebViewProviderState.IMPROPER_ABI && nextState != WebViewProviderState.IMPROPER_ABI) {
                nextState = currentState;
            } else if (currentState == WebViewProviderState.UNAVAILABLE && nextState == WebViewProviderState.INITIALIZATION_FAILED) {
                nextState = currentState;
            }
            providerState = nextState;
        }
    }

    /**
     * A crash-report key under the tracker's "QaUser_wv_" prefix. Any throwable from getInstance is
     * caught, and the key is then simply not recorded.
     */
    private static void putCrashKey(String key, String value) {
        try {
            FirebaseCrashlytics.getInstance().setCustomKey("QaUser_wv_" + key, value);
        } catch (Throwable error) {
            // no crash reporter: nothing recorded
        }
    }

    /**
     * Null whenever resolveProvider returns anything but a ProviderResolution.
     */
    public static String getWebViewProviderPackageName(Context context) {
        WebViewProviderIdentity identity = getWebViewProviderInfo(context);
        return identity != null ? identity.packageName : null;
    }

    /**
     * Each call queries the package manager afresh through resolveProvider, and it neither reads
     * nor updates the cached providerInfo.
     */
    public static WebViewProviderIdentity getWebViewProviderInfo(Context context) {
        ProviderSelection selection = resolveProvider(context);
        ProviderResolution resolution = selection instanceof ProviderResolution ? (ProviderResolution) selection : null;
        return resolution != null ? resolution.providerPackage.identity : null;
    }

    /**
     * Re-resolves the provider and reconciles the shared fields with it, returning true when the
     * stored state or identity changed. Resolution runs before the lock is taken, and preflight
     * runs after the lock is released.
     */
    public final boolean updateProvider(Context context) {
        boolean providerChanged;
        boolean previouslyProtected;
        boolean needsPreflight = false;
        ProviderSelection selection = resolveProvider(context);
        boolean changed;
        boolean wasProtected;
        synchronized (this) {
            WebViewProviderIdentity previousInfo = providerInfo;
            if (!(selection instanceof ProviderResolution)) {
                // With no provider found, the identity and the ABI result are dropped and the
                // state becomes UNVERIFIED. Whether the previous state was failed is carried into
                // wasProtected.
                if (selection.equals(ProviderSelectionKind.NONE)) {
                    WebViewProviderState previousState = providerState;
                    WebViewProviderState nextState = WebViewProviderState.UNVERIFIED;
                    changed = previousState != nextState || previousInfo != null;
                    wasProtected = providerState.isFailed();
                    providerInfo = null;
                    abiCheck = null;
                    providerState = nextState;
                } else {
                    // A configured package that cannot be loaded but is listed as blocked forces
                    // UNAVAILABLE.
                    if (selection.equals(ProviderSelectionKind.BLOCKED)) {
                        boolean stateChanged = providerState != WebViewProviderState.UNAVAILABLE;
                        providerInfo = null;
                        abiCheck = null;
                        providerState = WebViewProviderState.UNAVAILABLE;
                        changed = previousInfo != null || stateChanged;
                        wasProtected = false;
                    } else if (selection.equals(ProviderSelectionKind.FAILED)) {
                        changed = providerState != WebViewProviderState.INITIALIZATION_FAILED;
                        abiCheck = null;
                        providerState = WebViewProviderState.INITIALIZATION_FAILED;
                        wasProtected = false;
                    } else {
                        throw new NoWhenBranchMatchedException();
                    }
                }
            } else {
                WebViewProviderIdentity resolvedInfo = ((ProviderResolution) selection).providerPackage.identity;
                boolean sameInfo = kotlin.jvm.internal.Intrinsics.areEqual(previousInfo, resolvedInfo);
                // Nothing changes when the identity equals the stored one and the state is already
                // ready.
                if (!sameInfo || !providerState.isReady()) {
                    // The very first resolution, with no stored identity and the state still
                    // INITIALIZING, only records the identity; it does not count as a change or
                    // run preflight. Any later difference resets the state to INITIALIZING and
                    // discards the cached ABI result, so preflight scans again.
                    if (previousInfo != null || providerState != WebViewProviderState.INITIALIZING) {
                        // True only when a failed state is being left because a different identity
                        // was resolved.
                        previouslyProtected = providerState.isFailed() && !kotlin.jvm.internal.Intrinsics.areEqual(previousInfo, resolvedInfo);
                        providerInfo = resolvedInfo;
                        abiCheck = null;
                        providerState = WebViewProviderState.INITIALIZING;
                        changed = true;
                        needsPreflight = true;
                    } else {
                        providerInfo = resolvedInfo;
                        changed = false;
                        previouslyProtected = false;
                        needsPreflight = false;
                    }
                } else {
                    changed = false;
                    previouslyProtected = false;
                    needsPreflight = false;
                }
                wasProtected = previouslyProtected;
            }
        }
        providerChanged = wasProtected;
        if (needsPreflight) {
            // preflight takes the lock itself and settles INITIALIZING into a final state before
            // the restart flag below reads providerState.
            preflight(context);
        }
        if (changed) {
            synchronized (this) {
                providerUpdated = true;
                // A restart becomes pending only when the previous state was failed, the identity
                // differs and preflight ended in a ready state.
                pendingRestart = pendingRestart || (providerChanged && providerState.isReady());
            }
        }
        // The state and the version name are recorded after any preflight, and a missing identity
        // is recorded as the text "null".
        String state = providerState.name();
        WebViewProviderIdentity info = providerInfo;
        String version = info != null ? info.versionName : null;
        putCrashKey("provider_state", state);
        putCrashKey("provider_ver", version != null ? version : "null");
        // Same guard as putCrashKey, written out because this value is a boolean; when getInstance
        // throws, the provider_changed key is skipped.
        Object instance;
        try {
            instance = FirebaseCrashlytics.getInstance();
        } catch (Throwable error) {
            instance = new Result.Failure(error);
        }
        FirebaseCrashlytics crashlytics = instance instanceof Result.Failure ? null : (FirebaseCrashlytics) instance;
        if (crashlytics != null) {
            crashlytics.setCustomKey("QaUser_wv_" + "provider_changed", changed);
        }
        return changed;
    }

    /**
     * Returns false at once for a failed state and true for a ready one. Otherwise it resolves the
     * provider again and settles the state, all under the lock. The result is true for the GOOD
     * and UNVERIFIED outcomes and when no provider is found, and false otherwise.
     */
    public final boolean preflight(Context context) {
        ProviderSelection selection;
        boolean needsRestart;
        WebViewProviderAbiCheck abiResult;
        synchronized (this) {
            if (providerState.isFailed()) {
                return false;
            }
            if (providerState.isReady()) {
                return true;
            }
            selection = resolveProvider(context);
            if (selection instanceof ProviderResolution) {
                providerInfo = ((ProviderResolution) selection).providerPackage.identity;
                abiResult = abiCheck;
                // An ABI result cached by an earlier call is reused. updateProvider clears it
                // whenever it resets the identity or state, which forces a fresh scan.
                if (abiResult == null) {
                    abiResult = checkAbiCompatibility((ProviderResolution) selection);
                    abiCheck = abiResult;
                }
                // Maps the check result by its ordinal: 0 to GOOD, 1 to IMPROPER_ABI, 2 to
                // UNAVAILABLE and 3 to UNVERIFIED.
                switch (abiResult.ordinal()) {
                    case 0:
                        providerState = WebViewProviderState.GOOD;
                        needsRestart = true;
                        break;
                    case 1:
                        providerState = WebViewProviderState.IMPROPER_ABI;
                        needsRestart = false;
                        break;
                    case 2:
                        if (!providerState.isFailed()) {
                            providerState = WebViewProviderState.UNAVAILABLE;
                        }
                        needsRestart = false;
                        break;
                    case 3:
                        providerState = WebViewProviderState.UNVERIFIED;
                        needsRestart = true;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            } else if (selection.equals(ProviderSelectionKind.NONE)) {
                providerInfo = null;
                abiCheck = null;
                providerState = WebViewProviderState.UNVERIFIED;
                needsRestart = true;
            } else if (selection.equals(ProviderSelectionKind.BLOCKED)) {
                if (!providerState.isFailed()) {
                    providerState = WebViewProviderState.UNAVAILABLE;
                }
                needsRestart = false;
            } else if (selection.equals(ProviderSelectionKind.FAILED)) {
                // This message matches none of the patterns in updateStateFromThrowable, so it
                // proposes INITIALIZATION_FAILED, subject to that method's rules that keep
                // IMPROPER_ABI and UNAVAILABLE.
                updateStateFromThrowable(new IllegalStateException("WebView provider ABI preflight failed"));
                needsRestart = false;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
        return needsRestart;
    }

    /**
     * A configured setting takes precedence. When it names a package, the fallback list is never
     * consulted, even if that package is missing or disabled.
     */
    public static ProviderSelection resolveProvider(Context context) {
        Object value;
        ProviderSelection providerSelection;
        try {
            // Any throwable while reading the setting becomes FAILED instead of propagating.
            String setting = Settings.Global.getString(context.getContentResolver(), "webview_provider");
            if (setting != null) {
                value = StringsKt.trim((CharSequence) setting).toString();
            } else {
                value = null;
            }
            // Whitespace-only values trim to empty and count as unset. For example, "  " falls
            // through to the provider list.
            if (value != null && ((String) value).length() <= 0) {
                value = null;
            }
        } catch (Throwable error) {
            value = new Result.Failure(error);
        }
        if (value instanceof Result.Failure) {
            return ProviderSelectionKind.FAILED;
        }
        String configured = (String) value;
        if (configured != null) {
            ProviderPackage configuredPackage = loadPackageInfo(context, configured);
            if (configuredPackage != null) {
                providerSelection = new ProviderResolution(configuredPackage);
            } else {
                // A configured package that cannot be loaded becomes BLOCKED when
                // WebViewConfig.blockedProviders contains its name, and NONE otherwise.
                providerSelection = WebViewConfig.blockedProviders.contains(configured) ? ProviderSelectionKind.BLOCKED : ProviderSelectionKind.NONE;
            }
            return providerSelection;
        }
        // The first name in WebViewConfig.providerPackages, in that collection's iteration order,
        // that loads as an enabled package wins. The result is NONE when none loads.
        Iterator it = WebViewConfig.providerPackages.iterator();
        while (true) {
            if (it.hasNext()) {
                Object next = it.next();
                ProviderPackage loadedPackage = loadPackageInfo(context, (String) next);
                if (loadedPackage != null) {
                    value = loadedPackage;
                } else {
                    value = null;
                }
                if (value != null) {
                    break;
                }
            } else {
                value = null;
                break;
            }
        }
        boolean isLoaded = value != null;
        if (isLoaded) {
            return new ProviderResolution((ProviderPackage) value);
        }
        return ProviderSelectionKind.NONE;
    }

    /**
     * Returns null when the lookup throws, for example for a package that is not installed, or
     * when the app has no ApplicationInfo or is disabled. resolveProvider treats all of these
     * alike as not loadable.
     */
    public static ProviderPackage loadPackageInfo(Context context, String packageName) {
        Object value;
        try {
            value = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Throwable error) {
            value = new Result.Failure(error);
        }
        boolean isFailure = value instanceof Result.Failure;
        if (isFailure) {
            value = null;
        }
        PackageInfo packageInfo = (PackageInfo) value;
        if (packageInfo == null) {
            return null;
        }
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo == null || !applicationInfo.enabled) {
            return null;
        }
        // The identity combines the long version code, last update time, package name and version
        // name, and updateProvider compares identities with equals to detect a change.
        return new ProviderPackage(new WebViewProviderIdentity(
                packageInfo.getLongVersionCode(),
                packageInfo.lastUpdateTime,
                packageName,
                packageInfo.versionName), applicationInfo);
    }

    /**
     * Scans the native libraries packaged in the provider's base and split APKs and compares their
     * ABIs with the one this process expects. Failing to open or read any APK, or having no
     * expected ABI, gives CHECK_FAILED.
     */
    public static WebViewProviderAbiCheck checkAbiCompatibility(ProviderResolution providerResolution) {
        List<String> rawDataPaths;
        ApplicationInfo applicationInfo = providerResolution.providerPackage.applicationInfo;
        List<String> sourceDirs = new ArrayList<>();
        String sourceDir = applicationInfo.sourceDir;
        if (sourceDir != null) {
            sourceDirs.add(sourceDir);
        }
        String[] splitDirs = applicationInfo.splitSourceDirs;
        if (splitDirs != null) {
            for (String splitDir : splitDirs) {
                sourceDirs.add(splitDir);
            }
        }
        sourceDirs = CollectionsKt.toList(sourceDirs);
        ArrayList arrayList = new ArrayList();
        for (Object item : sourceDirs) {
            if (!StringsKt.isBlank((String) item)) {
                arrayList.add(item);
            }
        }
        rawDataPaths = arrayList;
        // Empty when neither sourceDir nor any split path is non-blank, so there is nothing to
        // scan.
        if (rawDataPaths.isEmpty()) {
            return WebViewProviderAbiCheck.CHECK_FAILED;
        }
        Regex abiPattern = WebViewConfig.abiPattern;
        boolean is64 = Process.is64Bit();
        String[] supportedAbis64 = Build.SUPPORTED_64_BIT_ABIS;
        String[] supportedAbis32 = Build.SUPPORTED_32_BIT_ABIS;
        String[] supportedAbis = Build.SUPPORTED_ABIS;
        String primaryAbi = (String) ArraysKt.first(supportedAbis);
        if (primaryAbi == null) {
            primaryAbi = "";
        }
        // The expected ABI follows the bitness of the running process, not of the device, so a
        // 32-bit process on a 64-bit device checks against the 32-bit list.
        String[] selectedAbis = is64 ? supportedAbis64 : supportedAbis32;
        List<String> filteredAbis = new ArrayList<>();
        for (String abi : selectedAbis) {
            String normalizedAbi = WebViewConfig.normalizeAbi(abi);
            if (normalizedAbi != null) {
                filteredAbis.add(normalizedAbi);
            }
        }
        Set expectedAbis;
        // Only the first ABI that normalizeAbi accepts is expected. When none is accepted, the
        // device's primary ABI is tried. For example, a 64-bit process with arm64-v8a listed first
        // expects only the normalized arm64-v8a.
        String expectedAbi = (String) CollectionsKt.firstOrNull(filteredAbis);
        if (expectedAbi != null) {
            expectedAbis = java.util.Collections.singleton(expectedAbi);
        } else {
            expectedAbi = WebViewConfig.normalizeAbi(primaryAbi);
            if (expectedAbi != null) {
                expectedAbis = java.util.Collections.singleton(expectedAbi);
            } else {
                expectedAbis = null;
            }
            if (expectedAbis == null) {
                EmptySet emptySet = EmptySet.INSTANCE;
                expectedAbis = emptySet;
            }
        }
        // With no recognisable ABI to compare against, the scan is skipped.
        if (expectedAbis.isEmpty()) {
            return WebViewProviderAbiCheck.CHECK_FAILED;
        }
        LinkedHashSet presentAbis = new LinkedHashSet();
        for (Object path : rawDataPaths) {
            Object zipFile;
            try {
                zipFile = new ZipFile(new File((String) path));
            } catch (Throwable error) {
                zipFile = new Result.Failure(error);
            }
            boolean isFailure = zipFile instanceof Result.Failure;
            if (isFailure) {
                zipFile = null;
            }
            ZipFile openedZip = (ZipFile) zipFile;
            // One APK that cannot be opened fails the whole check, even when another APK was
            // already scanned.
            if (openedZip == null) {
                return WebViewProviderAbiCheck.CHECK_FAILED;
            }
            try {
                Enumeration entries = openedZip.entries();
                while (entries.hasMoreElements()) {
                    ZipEntry entry = (ZipEntry) entries.nextElement();
                    String entryName = entry.getName();
                    String abi = null;
                    // Only entries shaped lib/<abi>/...so count. For example,
                    // "lib/arm64-v8a/libx.so" has its next slash at index 13, so substring(4, 13)
                    // gives "arm64-v8a", which is then normalized. "lib//x.so" has its slash at
                    // index 4 and is skipped.
                    if (StringsKt.startsWith(entryName, "lib/", false)) {
                        if (StringsKt.endsWith(entryName, ".so", false)) {
                            int libraryNameStart = StringsKt.indexOf(entryName, '/', 4, false);
                            if (libraryNameStart > 4) {
                                abi = WebViewConfig.normalizeAbi(entryName.substring(4, libraryNameStart));
                            }
                        }
                    }
                    if (abi != null) {
                        presentAbis.add(abi);
                    }
                }
            } catch (Throwable error) {
                // closeFinally closes the archive while keeping the read error primary; either way
                // a read error gives CHECK_FAILED.
                try {
                    kotlin.io.CloseableKt.closeFinally(openedZip, error);
                } catch (Throwable closeError) {
                    // the archive could not be read, so the check fails either way
                }
                return WebViewProviderAbiCheck.CHECK_FAILED;
            }
            try {
                openedZip.close();
            } catch (Throwable error) {
                return WebViewProviderAbiCheck.CHECK_FAILED;
            }
        }
        if (expectedAbis.isEmpty()) {
            return WebViewProviderAbiCheck.CHECK_FAILED;
        }
        // Each present ABI is tested against the expected set, and the first hit means COMPATIBLE.
        if (!presentAbis.isEmpty()) {
            Iterator presentIterator = presentAbis.iterator();
            while (presentIterator.hasNext()) {
                if (expectedAbis.contains((String) presentIterator.next())) {
                    return WebViewProviderAbiCheck.COMPATIBLE;
                }
            }
        }
        // Libraries built only for other ABIs give IMPROPER_ABI, while APKs with no native
        // libraries at all give CHECK_FAILED.
        return !presentAbis.isEmpty() ? WebViewProviderAbiCheck.IMPROPER_ABI : WebViewProviderAbiCheck.CHECK_FAILED;
    }
}
