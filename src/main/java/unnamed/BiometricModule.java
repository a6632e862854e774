/*
 * Gives concrete biometric methods shared state and default behavior: subclasses answer whether
 * the method is supported, enrolled and available, and they perform authentication.
 * getCapabilities folds those answers into one state object. Enrollment status comes from a lazily
 * created holder whose resolve call is made under the holder's own lock, both in isEnrolled and in
 * resetState. The secure-enabled setting for the method lives in SecurityPrefs. One pending
 * timeout runnable is kept; it is replaced on each scheduling and passed to the same helper call
 * again when the object is finalized.
 */
package unnamed;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.engine.BiometricMethod;
import dev.tornelor.biometric.compat.engine.internal.EnrollmentChange;

import java.lang.reflect.Method;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Base class for biometric authentication modules.
 */
public abstract class BiometricModule {
    public static final ConcurrentHashMap moduleCache = new ConcurrentHashMap();
    /**
     * The Method is looked up lazily, once, on the first read by getReflectedInt, and the value
     * may be null.
     */
    public static final ReadyValue reflectedMethodLazy = kotlin.LazyKt.lazy(new DeferredInitializer(1));
    public CancelSignal callback;
    public Bundle extras;
    public final Application application;
    public final ReadyValue enrollmentWatcher;
    public final AtomicLong lastTimestamp;
    public final BiometricMethod method;
    public final int methodId;
    public Runnable pendingTimeout;
    public final SharedPreferences prefs;

    public BiometricModule(BiometricMethod biometricMethod) {
        this.method = biometricMethod;
        this.methodId = biometricMethod.b;
        this.prefs = PreferencesProvider.getPreferences("BiometricCompat_AbstractModule");
        ReadyValue contextHolder = dev.tornelor.common.contextprovider.a.a_2;
        this.application = dev.tornelor.common.contextprovider.a.b();
        this.lastTimestamp = new AtomicLong(0L);
        this.enrollmentWatcher = kotlin.LazyKt.lazy(new dev.tornelor.biometric.compat.engine.internal.a(this));
    }

    /**
     * Returns 0 when the Method is null, when the call throws anything, or when the result is not
     * an Integer; otherwise it returns the int the static method gave back.
     */
    public static int getReflectedInt() {
        Object invoke;
        try {
            Method method = (Method) reflectedMethodLazy.getValue();
            Object obj = null;
            if (method != null) {
                invoke = method.invoke(null, null);
            } else {
                invoke = null;
            }
            if (invoke instanceof Integer) {
                obj = invoke;
            }
            Integer num = (Integer) obj;
            if (num != null) {
                return num.intValue();
            }
        } catch (Throwable unused) {
        }
        return 0;
    }

    public static boolean isTimeout(AuthenticationFailureReason authenticationFailureReason) {
        return authenticationFailureReason == AuthenticationFailureReason.TIMEOUT;
    }

    public kotlin.jvm.functions.Function0 createListener() {
        return new EngineWrapper(this, 0);
    }

    /**
     * If isSupported is false, every flag is false and no subclass check is called. Availability
     * and secure-enabled are each tested only when support and enrollment both hold, independently
     * of each other. The fifth flag is always false.
     */
    public BiometricModuleState getCapabilities() {
        boolean supported = isSupported();
        boolean z = supported && hasEnrolledBiometrics();
        boolean z2 = z && isAvailable();
        boolean z3 = z && isSecureEnabled();
        return new BiometricModuleState(supported, z, z2, z3, false);
    }

    public abstract Set getFeatures();

    public final String getModuleName() {
        return getClass().getSimpleName();
    }

    @Override
    public final void finalize() {
        Runnable runnable = this.pendingTimeout;
        if (runnable != null) {
            dev.tornelor.common.misc.a handler = dev.tornelor.common.misc.a.a_2;
            dev.tornelor.common.misc.a.d(runnable);
        }
    }

    public int getDefaultRetries() {
        return 0;
    }

    public abstract boolean hasEnrolledBiometrics();

    /**
     * Maps the resolved enrollment change by ordinal: 0 gives false, 1 gives true, and 2 and 3
     * return the holder's stored enrolled flag. Any other ordinal goes to the no-branch-matched
     * helper.
     */
    public boolean isEnrolled() {
        EnrollmentChange enrollmentChange;
        EnrollmentStateHolder enrollmentStateHolder = (EnrollmentStateHolder) this.enrollmentWatcher.getValue();
        synchronized (enrollmentStateHolder) {
            enrollmentChange = enrollmentStateHolder.resolve(new EnrollmentChangeDetector(enrollmentStateHolder, 0));
        }
        int ordinal = enrollmentChange.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2 && ordinal != 3) {
                    ThrowHelpers2.throwNoBranchMatched();
                    return false;
                }
                return ((EnrollmentStateHolder) this.enrollmentWatcher.getValue()).enrolled;
            }
            return true;
        }
        return false;
    }

    public abstract boolean isSupported();

    public boolean isSecureEnabled() {
        SharedPreferences sharedPreferences = SecurityPrefs.instance;
        return SecurityPrefs.isEnabled(this.method.s);
    }

    public abstract void authenticate(BiometricCryptoObject biometricCryptoObject, CancelSignal cancelSignal, BiometricCallback biometricCallback, WorkManagerLogger workManagerLogger);

    /**
     * Writes the setting only when isSecureEnabled reads false, so an already enabled method is
     * left untouched.
     */
    public final void ensureEnabled() {
        if (!isSecureEnabled()) {
            SharedPreferences sharedPreferences = SecurityPrefs.instance;
            SecurityPrefs.setEnabled(this.method.s);
        }
    }

    /**
     * Only one timeout is tracked. An earlier runnable is first passed to the same call finalize
     * uses; then the new one replaces it in pendingTimeout and is passed on with 2000L.
     */
    public final void scheduleTimeout(Runnable runnable2) {
        Runnable runnable = this.pendingTimeout;
        if (runnable != null) {
            dev.tornelor.common.misc.a handler = dev.tornelor.common.misc.a.a_2;
            dev.tornelor.common.misc.a.d(runnable);
        }
        this.pendingTimeout = runnable2;
        dev.tornelor.common.misc.a handler = dev.tornelor.common.misc.a.a_2;
        dev.tornelor.common.misc.a.c(2000L, runnable2);
    }

    public abstract boolean isAvailable();

    public int getMethodId() {
        return this.methodId;
    }

    /**
     * Resolves with detector mode 1 under the holder's lock, as isEnrolled does with mode 0, and
     * discards the result.
     */
    public void resetState() {
        EnrollmentStateHolder enrollmentStateHolder = (EnrollmentStateHolder) this.enrollmentWatcher.getValue();
        synchronized (enrollmentStateHolder) {
            enrollmentStateHolder.resolve(new EnrollmentChangeDetector(enrollmentStateHolder, 1));
        }
    }
}
