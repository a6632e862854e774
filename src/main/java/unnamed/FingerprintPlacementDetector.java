/*
 * Works out device traits for biometric prompt code: whether a vendor string appears in Build's
 * String fields, where the fingerprint sensor sits, whether the app runs on ChromeOS ARC, and
 * whether the system biometric UI should count as missing. Each answer is written to a
 * SharedPreferences-backed EvidenceStore together with a list of evidence strings, such as
 * Build.FINGERPRINT, the current configuration, sensor names and package state. Lookups pass the
 * same kind of list to getEvidence. detectPlacement also keeps the framework-overlay result in
 * PlacementCache, keyed by configuration. isMissedBiometricUi builds on isVendorMatch and
 * isUnderDisplayFingerprint.
 */
package unnamed;

import kotlin.collections.ArraysKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.SharedPreferences;

import com.evvitia.lib_util.util.logs.RfLogger;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import dev.tornelor.biometric.compat.utils.BiometricUiAvailability;
import dev.tornelor.biometric.compat.utils.FingerprintSensorPlacement;
import dev.tornelor.common.device.DeviceInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import kotlin.collections.EmptySet;
import kotlin.text.Regex;
import kotlin.jvm.internal.Intrinsics;

public abstract class FingerprintPlacementDetector {
    /** Where the cache store keeps its entries. */
    public static final kotlin.Lazy<SharedPreferences> lazyDeviceSettings = kotlin.LazyKt.lazy(() -> PreferencesHelper.getPreferences(dev.tornelor.common.contextprovider.a.b(), "BiometricCompat_ManagerCompat"));
    /** Returns null for a key that is not stored. */
    public static final kotlin.Lazy<EvidenceStore> lazyCacheStore = kotlin.LazyKt.lazy(() -> new EvidenceStore(
            key -> lazyDeviceSettings.getValue().getString(key, null),
            (key, value) -> {
                // apply writes to disk asynchronously, so storeEvidence returns before the value
                // is persisted. The lambda returns Unit to fit the Kotlin function type.
                lazyDeviceSettings.getValue().edit().putString(key, value).apply();
                return kotlin.Unit.INSTANCE;
            }));
    /**
     * Build's String fields. getFields returns only public fields, including inherited ones; a
     * field such as SUPPORTED_ABIS (String[]) is left out.
     */
    public static final kotlin.Lazy<List<Field>> lazyVendorFields = kotlin.LazyKt.lazy(() -> {
        ArrayList<Field> stringFields = new ArrayList<>();
        for (Field field : Build.class.getFields()) {
            if (!java.lang.reflect.Modifier.isPrivate(field.getModifiers()) && Intrinsics.areEqual(field.getType(), String.class)) {
                stringFields.add(field);
            }
        }
        return stringFields;
    });
    /**
     * Model substrings that isMissedBiometricUi compares against Build.MODEL, ignoring case, but
     * only after the LG vendor check passes. A match makes the biometric UI count as missing.
     */
    public static final String[] lgModels = {"G820", "G810", "G850", "G900", "G910"};

    /**
     * Returns whether any public String field of Build contains vendorString, compared under
     * ignoreCase. The answer is cached per vendor string and case mode, with Build.FINGERPRINT as
     * evidence. For example, isVendorMatch("LG", false) uses the key checkForVendor-LG-false.
     */
    public static boolean isVendorMatch(String vendorString, boolean ignoreCase) {
        String hash = "checkForVendor-" + vendorString + "-" + ignoreCase;
        List orig = CollectionsKt.listOf(Build.FINGERPRINT);
        String result = getCacheStore().getEvidence(hash, orig);
        if (result != null) {
            // A cached value that is not exactly "true" or "false" gives null here. It is then
            // ignored and the fields are scanned again.
            Boolean bool = StringsKt.toBooleanStrictOrNull(result);
            if (bool != null) {
                return bool.booleanValue();
            }
        }
        boolean r = false;
        Iterator fieldIterator = ((List) lazyVendorFields.getValue()).iterator();
        while (fieldIterator.hasNext()) {
            Field field = (Field) fieldIterator.next();
            try {
                // The fields are static, so get takes null. Any throwable from reading or matching
                // a field is caught, and that field is skipped.
                Object obj = field.get(null);
                if (StringsKt.contains((String) obj, vendorString, ignoreCase)) {
                    r = true;
                    break;
                }
            } catch (Throwable e) {
            }
        }
        // Both true and false are stored, so a negative answer is reused as well.
        getCacheStore().storeEvidence(hash, String.valueOf(r), orig);
        return r;
    }

    public static EvidenceStore getCacheStore() {
        return (EvidenceStore) lazyCacheStore.getValue();
    }

    /**
     * Works out the sensor placement in three stages: a cached EvidenceStore entry, then framework
     * resource overlays, then keywords in the device's sensor names. Only a known placement
     * without a conflict is written back, so UNKNOWN and conflicting results are computed again on
     * each call.
     */
    public static PlacementResult detectPlacement() {
        DeviceInfo deviceInfo = BiometricPromptCompat.deviceInfo;
        Set<String> fqSensors = deviceInfo != null ? deviceInfo.getSensors() : null;
        Set sensorSet = kotlin.collections.CollectionsKt.toSet((Iterable) (fqSensors == null ? EmptySet.INSTANCE : fqSensors));
        // True when deviceInfo reports any emulator kind. The flag is added to the evidence as
        // "emulator=true" or "emulator=false".
        boolean emulated = (deviceInfo != null ? deviceInfo.getEmulatorKind() : null) != null;
        List orig = kotlin.collections.CollectionsKt.plus((Collection) CollectionsKt.listOf(new String[]{Build.FINGERPRINT,
                dev.tornelor.common.contextprovider.a.b().getResources().getConfiguration().toString()}), (Iterable) CollectionsKt.listOf("emulator=" + emulated));
        Iterable sensors = (Iterable) sensorSet;
        // Sensor names are sorted so the evidence list does not depend on set iteration order.
        List fingerConfigKey = kotlin.collections.CollectionsKt.plus((Collection) orig, (Iterable) kotlin.collections.CollectionsKt.sorted((Iterable) sensors));
        String result = getCacheStore().getEvidence("hasUnderDisplayFingerprint", fingerConfigKey);
        if (result != null) {
            // Stored entries have the form PLACEMENT|reason, for example
            // UNDER_DISPLAY|framework-udfps-config.
            List it = StringsKt.split(result, new char[]{'|'}, false, 0);
            FingerprintSensorPlacement sensor = null;
            for (FingerprintSensorPlacement placement : FingerprintSensorPlacement.values()) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(placement.name(), kotlin.collections.CollectionsKt.firstOrNull(it))) {
                    sensor = placement;
                    break;
                }
            }
            String str = (String) kotlin.collections.CollectionsKt.getOrNull(it, 1);
            // An entry is accepted only if it splits into exactly two parts, names a placement
            // other than UNKNOWN, and carries one of the three reasons that storing can produce.
            // Anything else falls through to fresh detection.
            if (it.size() == 2 && sensor != null && sensor != FingerprintSensorPlacement.UNKNOWN && kotlin.collections.CollectionsKt.contains((Iterable) ArraysKt.asIterable(new String[]{"framework-udfps-config", "framework-side-config", "device-database-placement"}), str)) {
                return new PlacementResult(sensor, Objects.requireNonNull(str), false);
            }
        }
        Context context = dev.tornelor.common.contextprovider.a.b();
        Context applicationContext = context.getApplicationContext();
        // Uses the application context's resources, falling back to the provided context when
        // getApplicationContext returns null.
        Resources resources = (applicationContext != null ? applicationContext : context).getResources();
        // A copy of the current configuration serves as the in-memory cache key. The framework
        // result is reused only while an equal configuration is seen.
        Configuration configuration = new Configuration(resources.getConfiguration());
        ConfigurationCacheKey cachedEntry = PlacementCache.cached;
        PlacementResult frameworkResult;
        if (cachedEntry != null && cachedEntry.configuration.equals(configuration)) {
            frameworkResult = cachedEntry.evidence;
        } else {
            // Framework overlays: a valid under-display sensor location, or the power-button / side-fps flags
            SensorPropsSupplier udfpsSupplier = new SensorPropsSupplier(resources, 0);
            // An exception or linkage error from the supplier leaves the value null, which counts
            // as no under-display config.
            Object udfpsValue = null;
            try {
                udfpsValue = udfpsSupplier.invoke();
            } catch (Exception | LinkageError e) {
            }
            int[] sensorLocation = (int[]) udfpsValue;
            Boolean isPowerButtonFps;
            try {
                // getIdentifier returns 0 when the platform has no such resource. The flag is then
                // null (absent) rather than false.
                int resId = resources.getIdentifier("config_is_powerbutton_fps", "bool", "android");
                Integer num = resId != 0 ? Integer.valueOf(resId) : null;
                if (num != null) {
                    isPowerButtonFps = Boolean.valueOf(resources.getBoolean(num.intValue()));
                } else {
                    isPowerButtonFps = null;
                }
            } catch (Exception | LinkageError e) {
                isPowerButtonFps = null;
            }
            SensorPropsSupplier sideSupplier = new SensorPropsSupplier(resources, 1);
            Object sideFpsSupported = null;
            try {
                sideFpsSupported = sideSupplier.invoke();
            } catch (Exception | LinkageError e) {
            }
            // Only an explicit Boolean.TRUE counts. Null or any other value means no side sensor
            // from this source.
            boolean sideFpsProps = kotlin.jvm.internal.Intrinsics.areEqual(sideFpsSupported, Boolean.TRUE);
            // A valid location needs exactly three positive values, with the third smaller than
            // both the first and the second. For example, {540, 2000, 100} passes, but {540, 2000,
            // 600} fails because 600 is not below 540.
            boolean frameworkUdfpsProps = sensorLocation != null && sensorLocation.length == 3 && sensorLocation[0] > 0 && sensorLocation[1] > 0 && sensorLocation[2] > 0 && sensorLocation[2] < sensorLocation[0] && sensorLocation[2] < sensorLocation[1];
            boolean frameworkSideProps = kotlin.jvm.internal.Intrinsics.areEqual(isPowerButtonFps, Boolean.TRUE) || sideFpsProps;
            // Udfps alone gives UNDER_DISPLAY, side alone gives SIDE, and neither gives UNKNOWN.
            // Both together give UNKNOWN marked as a conflict, which skips the sensor-name
            // fallback and is never stored.
            if (!frameworkUdfpsProps || !frameworkSideProps) {
                if (!frameworkUdfpsProps) {
                    if (frameworkSideProps) {
                        frameworkResult = new PlacementResult(FingerprintSensorPlacement.SIDE, "framework-side-config", false);
                    } else {
                        frameworkResult = new PlacementResult(FingerprintSensorPlacement.UNKNOWN, "no-explicit-framework-config", false);
                    }
                } else {
                    frameworkResult = new PlacementResult(FingerprintSensorPlacement.UNDER_DISPLAY, "framework-udfps-config", false);
                }
            } else {
                frameworkResult = new PlacementResult(FingerprintSensorPlacement.UNKNOWN, "conflicting-framework-config", true);
            }
            // Cached even when the result is UNKNOWN, so the overlay reads run only once per
            // distinct configuration.
            PlacementCache.cached = new ConfigurationCacheKey(configuration, frameworkResult);
        }
        PlacementResult finalResult = frameworkResult;
        // The sensor-name fallback runs only when the framework gave no placement and reported no
        // conflict.
        if (!finalResult.conflict && finalResult.placement == FingerprintSensorPlacement.UNKNOWN) {
            // On an emulator the sensor list is not consulted.
            if (!emulated) {
                List<FingerprintSensorPlacement> sensorPlacements = new ArrayList<>();
                for (String sensorName : (Iterable<String>) sensors) {
                    String lowercase = sensorName.toLowerCase(Locale.ROOT);
                    // Hyphens and underscores become spaces. For example,
                    // "FP_Under-Display_Fingerprint" becomes "fp under display fingerprint" and
                    // matches "under display".
                    String normalized = StringsKt.replace(StringsKt.replace(lowercase, '-', ' ', false), '_', ' ', false);
                    FingerprintSensorPlacement fingerprintSensorPlacement = null;
                    // Names without "fingerprint" add nothing. A fingerprint name with no
                    // placement keyword adds UNKNOWN.
                    if (StringsKt.contains(normalized, "fingerprint", false)) {
                        Iterable keywords = (Iterable) CollectionsKt.listOf(new String[]{"under display", "under screen", "in display", "in screen", "udfps"});
                        boolean underDisplay = false;
                        for (Object keyword : keywords) {
                            if (StringsKt.contains(normalized, (String) keyword, false)) {
                                underDisplay = true;
                                break;
                            }
                        }
                        if (underDisplay) {
                            fingerprintSensorPlacement = FingerprintSensorPlacement.UNDER_DISPLAY;
                        } else if (StringsKt.contains(normalized, "side", false) || StringsKt.contains(normalized, "power button", false)) {
                            fingerprintSensorPlacement = FingerprintSensorPlacement.SIDE;
                        } else if (StringsKt.contains(normalized, "rear", false) || StringsKt.contains(normalized, "back", false) || StringsKt.contains(normalized, "front", false)) {
                            fingerprintSensorPlacement = FingerprintSensorPlacement.OTHER;
                        } else {
                            fingerprintSensorPlacement = FingerprintSensorPlacement.UNKNOWN;
                        }
                    }
                    if (fingerprintSensorPlacement != null) {
                        sensorPlacements.add(fingerprintSensorPlacement);
                    }
                }
                // Duplicates collapse, and a placement is picked only if exactly one distinct
                // value remains. For example, {UNDER_DISPLAY, UNDER_DISPLAY} gives UNDER_DISPLAY,
                // while {SIDE, UNKNOWN} gives none.
                Iterable distinctPlacements = (Iterable) kotlin.collections.CollectionsKt.toSet(sensorPlacements);
                Object single;
                if (distinctPlacements instanceof List) {
                    List placementList = (List) distinctPlacements;
                    if (placementList.size() == 1) {
                        single = placementList.get(0);
                    } else {
                        single = null;
                    }
                } else {
                    Iterator placementIterator = distinctPlacements.iterator();
                    if (placementIterator.hasNext()) {
                        single = placementIterator.next();
                        if (placementIterator.hasNext()) {
                            single = null;
                        }
                    } else {
                        single = null;
                    }
                }
                FingerprintSensorPlacement deviceDatabasePlacement = (FingerprintSensorPlacement) single;
                // A lone UNKNOWN, no fingerprint sensor at all, or mixed placements all end as
                // unknown-sensor-placement.
                if (deviceDatabasePlacement != null && deviceDatabasePlacement != FingerprintSensorPlacement.UNKNOWN) {
                    finalResult = new PlacementResult(deviceDatabasePlacement, "device-database-placement", false);
                } else {
                    finalResult = new PlacementResult(FingerprintSensorPlacement.UNKNOWN, "unknown-sensor-placement", false);
                }
            } else {
                finalResult = new PlacementResult(FingerprintSensorPlacement.UNKNOWN, "emulated-device-metadata", false);
            }
        }
        // Only a known placement without a conflict is persisted under the full evidence key.
        if (finalResult.placement != FingerprintSensorPlacement.UNKNOWN && !finalResult.conflict) {
            getCacheStore().storeEvidence("hasUnderDisplayFingerprint", finalResult.placement + "|" + finalResult.reason, fingerConfigKey);
            return finalResult;
        }
        return finalResult;
    }

    public static boolean isUnderDisplayFingerprint() {
        PlacementResult placementResult = detectPlacement();
        // SIDE, OTHER and UNKNOWN all give false.
        return placementResult.placement == FingerprintSensorPlacement.UNDER_DISPLAY;
    }

    public static boolean isChromeOsArc() {
        // True if any Build String field contains "Chromium" ignoring case, if Build.DEVICE fully
        // matches ".+_cheets" (at least one character before "_cheets"), or if the package manager
        // reports either ARC feature. The checks short-circuit in that order.
        return isVendorMatch("Chromium", true) || ((Build.DEVICE != null && new Regex(".+_cheets").matches(Build.DEVICE)) || dev.tornelor.common.contextprovider.a.b().getPackageManager().hasSystemFeature("org.chromium.arc.device_management") || dev.tornelor.common.contextprovider.a.b().getPackageManager().hasSystemFeature("org.chromium.arc"));
    }

    /**
     * Decides whether the system biometric prompt UI should count as missing. It is true for the
     * listed LG models, for OnePlus devices under the condition noted below, or when the UI
     * package is disabled. The answer is cached only when the package state could be read and the
     * result is definite.
     */
    public static boolean isMissedBiometricUi() {
        ProviderInfo2 providerInfo2;
        Context context = dev.tornelor.common.contextprovider.a.b();
        String pkg = SystemConfigReader.getString(context, "config_biometric_prompt_ui_package");
        // A missing or blank config value falls back to com.android.systemui.
        if (pkg == null || StringsKt.isBlank(pkg)) {
            pkg = "com.android.systemui";
        }
        Object[] logArgs = {"CheckBiometricUI", pkg};
        if (LoggingConfig.enabled) {
            RfLogger.log(2, "BiometricLogging", logArgs);
        }
        try {
            // The revision joins lastUpdateTime and sourceDir, so an update or a new install path
            // changes the cache key. Any failure, such as the package not being installed, leaves
            // enabled and revision null, which turns off caching below.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            Boolean enabledState = applicationInfo != null ? Boolean.valueOf(applicationInfo.enabled) : null;
            ApplicationInfo sourceInfo = packageInfo.applicationInfo;
            String revisionText = packageInfo.lastUpdateTime + ":" + (sourceInfo != null ? sourceInfo.sourceDir : null);
            providerInfo2 = new ProviderInfo2(pkg, enabledState, revisionText);
        } catch (Exception | LinkageError e) {
            providerInfo2 = new ProviderInfo2(pkg, null, null);
        }
        boolean knownKey = false;
        if (isVendorMatch("LG", false)) {
            for (String model : lgModels) {
                if (StringsKt.contains(Build.MODEL, model, true)) {
                    knownKey = true;
                    break;
                }
            }
        }
        if (!knownKey) {
            // For OnePlus this is set only when dev.tornelor.common.misc.b.b() returns false and
            // the sensor is under-display.
            knownKey = isVendorMatch("OnePlus", true) && !dev.tornelor.common.misc.b.b() && isUnderDisplayFingerprint();
        }
        Collection orig = (Collection) CollectionsKt.listOf(new String[]{Build.FINGERPRINT, dev.tornelor.common.contextprovider.a.b().getResources().getConfiguration().toString()});
        String revision = providerInfo2.revision;
        String str2 = revision == null ? "" : revision;
        Boolean enabled = providerInfo2.enabled;
        String packageName = providerInfo2.name;
        List cacheKey = kotlin.collections.CollectionsKt.plus(orig, (Iterable) CollectionsKt.listOf(new String[]{packageName, str2, String.valueOf(enabled), String.valueOf(knownKey)}));
        // Both reading and writing the cache need a readable revision and enabled state.
        boolean cacheReady = revision != null && enabled != null;
        if (cacheReady) {
            String cached = getCacheStore().getEvidence("isMissedBiometricUI", cacheKey);
            if (cached != null) {
                Boolean cachedValue = StringsKt.toBooleanStrictOrNull(cached);
                if (cachedValue != null) {
                    return cachedValue.booleanValue();
                }
            }
        }
        Context app = dev.tornelor.common.contextprovider.a.b();
        BiometricUiAvailability result;
        if (kotlin.jvm.internal.Intrinsics.areEqual(enabled, Boolean.FALSE)) {
            result = BiometricUiAvailability.UNAVAILABLE;
        } else {
            NativeDialogResult fd = DialogStyleCache.getCached(app);
            // The cached dialog counts only when its packageName starts with the UI package
            // followed by "/", for example "com.android.systemui/..." for the default package.
            boolean matchedPackage = fd != null && StringsKt.startsWith(fd.packageName, packageName.concat("/"), false);
            if (!matchedPackage) {
                // On a miss the dialog cache is preloaded for later calls, but this call still
                // reports UNKNOWN.
                DialogStyleCache.preload(app);
            }
            if (kotlin.jvm.internal.Intrinsics.areEqual(enabled, Boolean.FALSE)) {
                result = BiometricUiAvailability.UNAVAILABLE;
            } else if (matchedPackage) {
                result = BiometricUiAvailability.AVAILABLE;
            } else {
                result = BiometricUiAvailability.UNKNOWN;
            }
        }
        // A known model forces true whatever the UI state. UNKNOWN availability on its own gives
        // false.
        boolean isMissed = knownKey || result == BiometricUiAvailability.UNAVAILABLE;
        // An UNKNOWN result without a known model is returned but not stored, so it is retried
        // after the preload.
        if (cacheReady && (knownKey || result != BiometricUiAvailability.UNKNOWN)) {
            getCacheStore().storeEvidence("isMissedBiometricUI", String.valueOf(isMissed), cacheKey);
            return isMissed;
        }
        return isMissed;
    }
}
