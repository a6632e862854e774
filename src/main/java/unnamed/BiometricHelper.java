package unnamed;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.app.UiModeManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Magnifier;
import android.widget.TextView;

import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.google.firebase.perf.session.SessionManager;
import com.evvitia.roboform.AccountLicenseInfo;
import com.evvitia.roboform.dialog.license.DialogMode;
import com.evvitia.roboform.restriction.RestrictionManager;

import dev.tornelor.biometric.compat.BiometricType;
import dev.tornelor.biometric.compat.utils.hardware.BiometricPromptHardware$BiometricModalityDetector$Confidence;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.collections.builders.ListBuilder;
import kotlin.collections.builders.SetBuilder;

import org.slf4j.helpers.NOPLogger;
import android.hardware.biometrics.BiometricPrompt;

public final class BiometricHelper implements StartStopControl, ViewAttacher, MessageInfoSource, ByteRangeCopier, ScrollProgressListener, ResourceHandle, InstanceSupplier, CompositeMarkerInterface, NamedLoggerSource, ComponentCreator, CipherFactory, ScrollListener, FlagLoader {
    public static BiometricHelper instance;
    public static final BiometricHelper KIND_3;
    public static final BiometricHelper KIND_4;
    public static final BiometricHelper KIND_5;
    public static final BiometricHelper KIND_6;
    public static final SharedHolder SHARED_HOLDER;
    public static final BiometricHelper KIND_8;
    public static final BiometricHelper KIND_28;
    public static final BiometricHelper KIND_29;
    public final int kind;

    public BiometricHelper(TypedHolder holder) {
        kind = 26;
        holder.contains(UseTorchAsFlashQuirk.class);
    }
    public BiometricHelper(int kind) {
        this.kind = kind;
    }
    public BiometricHelper(int kind, Object unused) {
        this.kind = kind;
    }

    static {
        KIND_3 = new BiometricHelper(3);
        KIND_4 = new BiometricHelper(4);
        KIND_5 = new BiometricHelper(5);
        KIND_6 = new BiometricHelper(6);
        SHARED_HOLDER = new SharedHolder();
        KIND_8 = new BiometricHelper(8);
        KIND_28 = new BiometricHelper(28);
        KIND_29 = new BiometricHelper(29);
    }

    public synchronized static void ensureInstance() {
        if (instance == null) {
            instance = new BiometricHelper(0);
        }
    }

    public static BiometricStatus loadSecurityFlags(Application app) {
        try {
            AuthenticatorChecker vaultPrefs = new AuthenticatorChecker(new AuthenticatorContext(app, 0));
            int uni = vaultPrefs.check(255);
            int vendor = vaultPrefs.check(15);
            return new BiometricStatus(uni == 0, vendor == 0, uni == 11 || vendor == 11, uni == 12 && vendor == 12);
        } catch (Throwable t) {
            Object[] args = {t.getMessage()};
            if (LoggingConfig.enabled) {
                CommonUtils.logError(args, 1, "BiometricLogging", t);
            }
            return new BiometricStatus(false, false, false, false);
        }
    }

    public static List collectLabels(Application app) {
        try {
            AuthenticatorChecker vaultPrefs = new AuthenticatorChecker(new AuthenticatorContext(app, 0));
            ListBuilder builder = ListUtils.newListBuilder();
            AuthenticatorLabels cfg = vaultPrefs.labels(255);
            if (cfg != null) {
                CharSequence sysTitle = cfg.buttonLabel();
                if (sysTitle != null) {
                    String s = sysTitle.toString();
                    if (s != null) {
                        if (StringChecks.isBlank(s))
                            s = null;
                        if (s != null) {
                            builder.add(s);
                        }
                    }
                }
                CharSequence vendorTitle = cfg.promptMessage();
                if (vendorTitle != null) {
                    String s = vendorTitle.toString();
                    if (s != null) {
                        if (StringChecks.isBlank(s))
                            s = null;
                        if (s != null) {
                            builder.add(s);
                        }
                    }
                }
                CharSequence deviceTitle = cfg.settingName();
                if (deviceTitle != null) {
                    String s = deviceTitle.toString();
                    if (s != null) {
                        if (StringChecks.isBlank(s))
                            s = null;
                        if (s != null) {
                            builder.add(s);
                        }
                    }
                }
            }

            AuthenticatorLabels vendorCfg = vaultPrefs.labels(15);
            if (vendorCfg != null) {
                CharSequence sysTitle = vendorCfg.buttonLabel();
                if (sysTitle != null) {
                    String s = sysTitle.toString();
                    if (s != null) {
                        if (StringChecks.isBlank(s))
                            s = null;
                        if (s != null) {
                            builder.add(s);
                        }
                    }
                }
                CharSequence vendorTitle = vendorCfg.promptMessage();
                if (vendorTitle != null) {
                    String s = vendorTitle.toString();
                    if (s != null) {
                        if (StringChecks.isBlank(s))
                            s = null;
                        if (s != null) {
                            builder.add(s);
                        }
                    }
                }
                CharSequence deviceTitle = vendorCfg.settingName();
                if (deviceTitle != null) {
                    String s = deviceTitle.toString();
                    if (s != null) {
                        if (StringChecks.isBlank(s))
                            s = null;
                        if (s != null) {
                            builder.add(s);
                        }
                    }
                }
            }

            return kotlin.collections.a.C(ListUtils.build(builder));
        } catch (Throwable t) {
            Object[] args = {t.getMessage()};
            if (LoggingConfig.enabled) {
                CommonUtils.logError(args, 1, "BiometricLogging", t);
            }
            return EmptyList.INSTANCE;
        }
    }

    public static ModalityDetection buildResult(Application app, BiometricType logicalId, String vendor) {
        PackageManager pm = app.getPackageManager();
        ArrayList locatedBy = new ArrayList();
        List vendorFeatures = findFeatures(pm, vendor, EmptyList.INSTANCE);
        Collection vendorCollection = vendorFeatures;
        if (!vendorCollection.isEmpty()) {
            Iterable iterable = vendorFeatures;
            ArrayList res = new ArrayList(ListUtils.sizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                res.add("vendorFeature:" + ((String) it.next()));
            }
            CollectionsKt.addAll(locatedBy, res);
        }

        BiometricPromptHardware$BiometricModalityDetector$Confidence confidence = !vendorCollection.isEmpty() ?
                BiometricPromptHardware$BiometricModalityDetector$Confidence.HEURISTIC :
                BiometricPromptHardware$BiometricModalityDetector$Confidence.NONE;
        boolean presentedByVendor = !vendorCollection.isEmpty();
        boolean typedByAndroid = false;

        return new ModalityDetection(logicalId, confidence, presentedByVendor, typedByAndroid, locatedBy);
    }

    public static List findFeatures(PackageManager pkgMgr, String vendorSuffix, List vendorNames) {
        Iterable iterable = vendorNames;
        ArrayList lowerVendors = new ArrayList(ListUtils.sizeOrDefault(iterable, 10));
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            String vendorName = (String) it.next();
            String lowered = vendorName.toLowerCase(Locale.ROOT);
            lowerVendors.add(lowered);
        }

        FeatureInfo[] systemFeatures = pkgMgr.getSystemAvailableFeatures();
        List featureNames = null;
        if (systemFeatures != null) {
            ArrayList filtered = new ArrayList();
            for (FeatureInfo fi : systemFeatures) {
                String featureName = fi.name;
                if (featureName != null) {
                    filtered.add(featureName);
                }
            }

            ArrayList matching = new ArrayList();
            for (Object featureName : filtered) {
                String name = ((String) featureName);
                Locale rootLocale = Locale.ROOT;
                String lowered = name.toLowerCase(rootLocale);
                String vendorLower = vendorSuffix.toLowerCase(rootLocale);
                if (!lowerVendors.contains(lowered) && StringChecks.contains(lowered, vendorLower, false)) {
                    boolean contains = StringChecks.contains(lowered, ".hardware.", false) || StringChecks.contains(lowered, ".biometric", false)
                            || StringChecks.contains(lowered, "unlock", false) || StringChecks.contains(lowered, "recognition", false)
                            || StringChecks.contains(lowered, "auth", false);
                    if (contains) {
                        matching.add(featureName);
                    }
                }
            }

            featureNames = kotlin.collections.a.e0((Iterable) kotlin.collections.CollectionsKt.toList(kotlin.collections.CollectionsKt.toMutableSet(matching)));
        }
        return featureNames == null ? EmptyList.INSTANCE : featureNames;
    }

    public static DialogMode resolveDialogMode(AccountLicenseInfo accountLicense, RestrictionManager restrictionManager) {
        return DialogMode.newInstance(accountLicense, restrictionManager);
    }

    // Returns 2 when night mode applies, 1 otherwise.
    public static int resolveThemeMode(Context ctx, boolean autoDetect) {
        if (autoDetect && DeviceChecks.isVendorMatch("OnePlus", true)) {
            Object obj = dev.tornelor.common.misc.b.a_2;
            if (!SdkChecks.isAtLeastTiramisu() && DeviceChecks.isUnderDisplayFingerprint()) {
                return 2;
            }
        }

        int ordinal = DarkThemeDetector.detectDarkTheme(ctx).ordinal();
        if (ordinal != 0) {
            if (ordinal == 1) {
                return 2;
            }
            Configuration sysCfg = Resources.getSystem().getConfiguration();
            if (sysCfg != null && ((sysCfg.uiMode & 48) == 32
                    || dev.tornelor.common.misc.b.a() && sysCfg.isNightModeActive())) {
                return 2;
            }

            UiModeManager uiModeMgr = (UiModeManager) ctx.getSystemService("uimode");
            int nightModeMode = SettingsReader.readInt(ctx, 1, "ui_night_mode");
            if (nightModeMode != 1) {
                if (nightModeMode == 2) {
                    return 2;
                }
                if (Build.VERSION.SDK_INT >= 30) {
                    LocalTime start = uiModeMgr != null ? uiModeMgr.getCustomNightModeStart() : null;
                    LocalTime end = uiModeMgr != null ? uiModeMgr.getCustomNightModeEnd() : null;
                    LocalTime now = LocalTime.now();
                    // A window that spans midnight (start after end) is night after start or before end.
                    boolean wraps = start != null && end != null && start.isAfter(end);
                    if (wraps ? now.isAfter(start) || now.isBefore(end) : now.isAfter(start) && now.isBefore(end)) {
                        return 2;
                    }
                }
            } else {
                int nightMode = uiModeMgr != null ? uiModeMgr.getNightMode() : 1;
                if (nightMode != 1) {
                    if (nightMode == 2) {
                        return 2;
                    }
                    if (Build.VERSION.SDK_INT >= 30) {
                        LocalTime start = uiModeMgr != null ? uiModeMgr.getCustomNightModeStart() : null;
                        LocalTime end = uiModeMgr != null ? uiModeMgr.getCustomNightModeEnd() : null;
                        LocalTime now = LocalTime.now();
                        boolean wraps = start != null && end != null && start.isAfter(end);
                        if (now.equals(start) || now.equals(end)
                                || (wraps ? now.isAfter(start) || now.isBefore(end) : now.isAfter(start) && now.isBefore(end))) {
                            return 2;
                        }
                    }
                }
            }
        }
        return 1;
    }

    public static boolean isDarkMode(Context ctx, boolean autoDetect) {
        return 2 == resolveThemeMode(ctx, autoDetect);
    }

    // Scores the tokens against the keywords known for the given modality.
    public static Pair collectMatches(List tokens, BiometricType logicalId) {
        Map negContains = kotlin.collections.MapsKt.emptyMap();
        Map negRegex = kotlin.collections.MapsKt.emptyMap();
        LinkedHashSet matchedRoots = new LinkedHashSet();
        int totalScore = 0;

        for (String token : (List<String>) tokens) {
            KeywordMatch result;
            String norm = ModalityKeywords.normalize(token);
            if (StringChecks.isBlank(norm)) {
                result = new KeywordMatch(false, 0, EmptySet.INSTANCE, norm);
            } else {
                SetBuilder containsRules = new SetBuilder();

                Set positive = (Set) ModalityKeywords.primary.get(logicalId);
                if (positive == null)
                    positive = EmptySet.INSTANCE;
                containsRules.addAll(positive);

                Set negOverride = (Set) negContains.get(logicalId);
                if (negOverride == null)
                    negOverride = EmptySet.INSTANCE;
                containsRules.addAll(negOverride);

                Set negStatic = (Set) ModalityKeywords.secondary.get(logicalId);
                if (negStatic == null)
                    negStatic = EmptySet.INSTANCE;
                containsRules.addAll(negStatic);

                Set regexSet = (Set) negRegex.get(logicalId);
                if (regexSet == null)
                    regexSet = EmptySet.INSTANCE;
                containsRules.addAll(regexSet);

                Set rulesSet = WakefulServiceHelper.nonEmptyOrEmpty(containsRules);
                ArrayList normalizedRules = new ArrayList<>(ListUtils.sizeOrDefault(rulesSet, 10));
                Iterator ruleIter = rulesSet.iterator();
                while (ruleIter.hasNext()) {
                    normalizedRules.add(ModalityKeywords.normalize(((String) ruleIter.next())));
                }

                ArrayList nonEmptyRules = new ArrayList();
                for (Object r : normalizedRules) {
                    if (!StringChecks.isBlank((String)r))
                        nonEmptyRules.add(r);
                }

                Set positiveMatches = kotlin.collections.CollectionsKt.toSet(nonEmptyRules);
                LinkedHashSet foundRoots = new LinkedHashSet();
                int localScore = 0;

                Iterator it = positiveMatches.iterator();
                while (it.hasNext()) {
                    String cand = (String)it.next();
                    if (StringChecks.contains(norm, cand, false)) {
                        foundRoots.add(cand);
                        int weight = 1;
                        if (cand.length() >= 18) {
                            weight = 4;
                        } else if (cand.length() >= 10) {
                            weight = 3;
                        } else if (cand.length() >= 5) {
                            weight = 2;
                        }
                        localScore += weight;
                    }
                }

                result = new KeywordMatch(!foundRoots.isEmpty(), localScore, foundRoots, norm);
            }

            if (result.matched) {
                totalScore += result.score;
                CollectionsKt.addAll(matchedRoots, result.keywords);
            }
        }

        return new Pair(totalScore, matchedRoots);
    }

    public void logVerbose(String message) {
        if (isLoggable(2)) {
            Log.v("FirebaseCrashlytics", message, (Throwable)null);
        }
    }

    public void logWarning(String message, Exception cause) {
        if (isLoggable(5)) {
            Log.w("FirebaseCrashlytics", message, cause);
        }
    }

    @Override public boolean supportsType(Class clazz) {
        return com.google.android.gms.internal.measurement.q0.class.isAssignableFrom(clazz);
    }

    @Override public SchemaInfo createFactory(Class clazz) {
        if (com.google.android.gms.internal.measurement.q0.class.isAssignableFrom(clazz)) {
            try {
                return (SchemaInfo) com.google.android.gms.internal.measurement.q0.k(clazz.asSubclass(com.google.android.gms.internal.measurement.q0.class)).n(3);
            } catch (Exception e) {
                ErrorReports.fail("Unable to get message info for " + clazz.getName(), e);
                return null;
            }
        } else {
            Checks.throwIllegalArgumentMessage("Unsupported message type: " + clazz.getName());
            return null;
        }
    }

    @Override public byte[] copyRange(int a, int b, byte[] array) {
        return Arrays.copyOfRange(array, a, a+b);
    }

    @Override public void close() { }
    @Override public void start() { }
    @Override public void stop() { }

    @Override public boolean isAttached() { return true; }
    @Override public ComponentProvider attach(View view, ColorScheme scheme) {
        return new MagnifierImpl(2, new Magnifier(view));
    }

    @Override public Object get() {
        SessionManager sm = SessionManager.getInstance();
        dagger.internal.Preconditions.checkNotNullFromProvides(sm);
        return sm;
    }

    @Override public LogSink getLogger(String channel) {
        return NOPLogger.NOP_LOGGER;
    }

    // Builds an AES/GCM encryption cipher from the unlocked session password of the key.
    @Override public Cipher createCipher(String keyName, boolean encrypt) throws InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        try {
            SessionSecret session = AppFlowSessions.find(keyName);
            char[] password = session != null ? session.password : null;
            if (password == null) {
                throw new IllegalStateException("App-flow session is not unlocked for key: " + keyName);
            }

            try {
                byte[] salt = AppFlowKeyStore.salt(keyName);
                byte[] nonce = new byte[20];
                new SecureRandom().nextBytes(nonce);
                ByteArrays.copyInto(AppFlowCrypto.noncePrefix, nonce, 0, 0, 0, 14);

                Cipher c = Cipher.getInstance("AES/GCM/NoPadding");
                c.init(1, AppFlowCrypto.deriveKey(password, salt), new GCMParameterSpec(128, nonce));
                return c;
            } finally {
                Arrays.fill(password, 0, password.length, '\u0000');
            }
        } catch (Throwable t) {
            Object[] args = {"AppFlow encryption init failed. KeyName=" + keyName};
            if (LoggingConfig.enabled) {
                CommonUtils.logError(args, 1, "BiometricLogging", t);
            }
            throw t;
        }
    }

    @Override public Object create(ChannelSet channels) {
        switch (kind) {
            case 3: {
                Object p = channels.get(new QualifiedType(ExecutorQualifier.class, Executor.class));
                return ExecutorWrappers.wrap((Executor) p);
            }
            default:
                return AnalyticsConnectorRegistrar.zza(channels);
        }
    }

    public boolean isLoggable(int level) {
        return 4 <= level || Log.isLoggable("FirebaseCrashlytics", level);
    }

    @Override public void onScrollLimit(int a, int b, int c, boolean e) { }
    @Override public void onScrollProgress(int a, int b, int c, int d) { }

    public void logDebug(String message) {
        if (isLoggable(3)) {
            Log.d("FirebaseCrashlytics", message, (Throwable)null);
        }
    }

    public void deleteKey(String keyName) {
        SessionEntry old = (SessionEntry) AppFlowSessions.sessions.remove(keyName);
        if (old != null) {
            char[] oldPass = old.password;
            Arrays.fill(oldPass, 0, oldPass.length, '\u0000');
        }
        boolean ok = ((SharedPreferences) AppFlowKeyStore.keyPrefs.getValue())
                .edit()
                .remove(keyName)
                .commit();
        if (!ok) {
            Checks.throwIllegalState("Unable to delete app-flow key");
        } else {
            ((SharedPreferences) AppFlowKeyStore.saltPrefs.getValue())
                    .edit()
                    .remove("salt." + keyName)
                    .apply();
        }
    }

    @Override public TaskCallback convert(Object candidate) {
        Void v = (Void)candidate;
        return TaskResults.completed(Boolean.TRUE);
    }

    @Override public Object getValue() {
        List handlers = FlagList.entries;
        FlagSuppliers.supplier.get();

        return (String) Flags.configFlag.read();
    }

    public static BiometricPrompt.CryptoObject getCryptoObject(BiometricPrompt.AuthenticationResult result) {
        return result.getCryptoObject();
    }

    public static BiometricPrompt.AuthenticationCallback createAuthCallback(AuthenticationListener iAuthenticationListener) {
        return new PlatformAuthCallback(iAuthenticationListener);
    }
}
