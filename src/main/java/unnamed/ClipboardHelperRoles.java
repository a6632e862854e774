package unnamed;

import com.evvitia.lib_util.util.logs.RfLogger;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.PersistableBundle;
import android.util.Log;

import com.evvitia.roboform.ActivityLifecycleTracker;
import com.evvitia.roboform.filesystem.fileitem.FileItem;
import com.evvitia.roboform.main.ui.ChoiceSaveFolderActivity;
import com.evvitia.roboform.passwordaudit.data.PasswordStrengthLevel;
import com.evvitia.roboform.preferences.Preferences;
import com.evvitia.roboform.uielements.ProtectedFragmentsActivity;

import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;

import javax.crypto.Mac;

/**
 * The roles of ClipboardHelper that nothing in the start set uses (component creation, flag loading,
 * MAC engines, the Crashlytics and ANR watchdog sinks, password strength levels, biometric prompt
 * holders ...), split off ClipboardHelper. Only createComponent reads kind, so the shared KIND_
 * instances differ only in which component it builds.
 */
public final class ClipboardHelperRoles implements BundleEventSink, InterruptListener, ComponentCreator,
        LongCombiner, CryptoEngineProvider, ValueMapper, ServiceTag, StringResolver, FlagLoader {
    public final int kind;

    public ClipboardHelperRoles(int i) {
        this.kind = i;
    }

    public static final ClipboardHelperRoles KIND_29 = new ClipboardHelperRoles(29);
    public static final ClipboardHelperRoles KIND_28 = new ClipboardHelperRoles(28);
    public static final ClipboardHelperRoles KIND_8 = new ClipboardHelperRoles(8);
    public static final ClipboardHelperRoles KIND_7 = new ClipboardHelperRoles(7);
    public static final ClipboardHelperRoles KIND_6 = new ClipboardHelperRoles(6);
    public static final ClipboardHelperRoles KIND_5 = new ClipboardHelperRoles(5);
    public static final ClipboardHelperRoles KIND_4 = new ClipboardHelperRoles(4);
    public static final ClipboardHelperRoles KIND_3 = new ClipboardHelperRoles(3);
    public static final ClipboardHelperRoles KIND_1 = new ClipboardHelperRoles(1);

    /**
     * kind is always 0 here. Only an empty set gets through; any element makes the constructor
     * throw the failure built from the iterator.
     */
    public ClipboardHelperRoles(Set set) {
        this.kind = 0;
        new HashMap<>();
        new HashMap<>();
        Iterator iterator = set.iterator();
        if (iterator.hasNext()) {
            throw IteratorFailures.fromNext(iterator);
        }
    }

    @Override
    public Object loadFlag() {
        ((FeatureFlags3) FeatureFlagsProvider.INSTANCE.supplier.get()).getClass();
        return (Boolean) FeatureFlags3.flag.value();
    }

    @Override
    public long combine(long j, long j2) {
        float a = ScaleMath.scaleOf(j, j2);
        return (0x00000000FFFFFFFFL & Float.floatToRawIntBits(a))
                | (((long) Float.floatToRawIntBits(a)) << 32);
    }

    @Override
    public Object newEngine(String str, Provider provider) throws GeneralSecurityException {
        return provider == null ? Mac.getInstance(str) : Mac.getInstance(str, provider);
    }

    @Override
    public Object apply(Object obj) {
        return obj;
    }

    @Override
    public String resolve(String str, String str2) {
        return null;
    }

    @Override
    public void logEvent(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    @Override
    public void onInterrupted(InterruptedException e) {
        Log.w("ANRWatchdog", "Interrupted: " + e.getMessage());
    }

    @Override
    public Object createComponent(ChannelSet channelSet) {
        switch (this.kind) {
            case 3: {
                Object objG = channelSet.getQualified(new QualifiedKey(BackgroundMarker.class, Executor.class));
                // getClass() serves as a null check, so a missing executor fails here with
                // NullPointerException.
                objG.getClass();
                return ExecutorWrapper.wrap((Executor) objG);
            }
            default:
                return new ModelComponent((ModelContext) channelSet.get(ModelContext.class));
        }
    }

    /**
     * The callback is removed before it runs, so it runs at most once. The activity's map is
     * dropped once empty, so the weak map keeps no empty entries.
     */
    public static void runPendingCallback(ProtectedFragmentsActivity protectedFragmentsActivity, int i) {
        WeakHashMap weakHashMap = BiometricPromptHost.pendingPrompts;
        Map map = (Map) weakHashMap.get(protectedFragmentsActivity);
        if (map != null) {
            UnitCallback callback = (UnitCallback) map.remove(Integer.valueOf(i));
            if (callback != null) {
                callback.invoke();
            }
        }
        Map map2 = (Map) weakHashMap.get(protectedFragmentsActivity);
        if (map2 != null && map2.isEmpty()) {
            weakHashMap.remove(protectedFragmentsActivity);
        }
    }

    /**
     * 0 and 1 give WEAK, 2 MEDIUM, 3 GOOD and 4 STRONG. Any other value, negatives included, falls
     * back to WEAK.
     */
    public static PasswordStrengthLevel strengthLevelOf(int i) {
        if (i == 0 || i == 1) {
            return PasswordStrengthLevel.WEAK;
        }
        if (i == 2) {
            return PasswordStrengthLevel.MEDIUM;
        }
        if (i == 3) {
            return PasswordStrengthLevel.GOOD;
        }
        if (i != 4) {
            return PasswordStrengthLevel.WEAK;
        }
        return PasswordStrengthLevel.STRONG;
    }

    /**
     * On the main thread the callback runs synchronously. Elsewhere it is posted to the main
     * handler, and this returns before it runs.
     */
    public static void runOnMainThread(final UnitCallback callback) {
        if (kotlin.jvm.internal.Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            callback.invoke();
        } else {
            BiometricPromptHost.mainHandler.post(new SwitchRunnable3(5, callback));
        }
    }

    /**
     * The given host is reused only while its stored lifecycle equals the value its activity
     * reports now. Otherwise a new host is built.
     */
    public static BiometricPromptHost obtainFragmentHolder(androidx.fragment.app.Fragment bVar,
            BiometricPromptHost biometricPromptHost, UnitCallback callback) {
        if (biometricPromptHost != null) {
            BiometricPromptHost biometricPromptHost2 =
                    biometricPromptHost.activity.a1.d() == biometricPromptHost.lifecycle ? biometricPromptHost : null;
            if (biometricPromptHost2 != null) {
                return biometricPromptHost2;
            }
        }
        return new BiometricPromptHost(bVar, callback);
    }
}
