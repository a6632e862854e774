/*
 * Wraps the Huawei face manager as a 3D-face biometric module. The constructor looks the manager
 * up once, stores null if the lookup throws, and always registers this module with the given
 * manager through onMethodResult. The support, availability, enrollment and feature queries all
 * report false or empty when the manager is null or its call throws. authenticate checks that the
 * caller's cancellation signal is present and stores it before startAuthentication runs.
 * startAuthentication chains a fresh signal to the stored one, converts the crypto object and
 * starts vendor authentication. Any failure in either step is logged and reported as an
 * INTERNAL_ERROR failed attempt.
 */
package unnamed;

import android.os.CancellationSignal;
import android.util.Log;

import com.huawei.facerecognition.FaceManager;
import com.huawei.facerecognition.HwFaceManagerFactory;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.engine.BiometricMethod;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class HuaweiFace3DMethod extends BiometricModule {
    public static final int DEFAULT_FLAGS = 0;
    public final FaceManager faceManager;

    public HuaweiFace3DMethod(TaggedWrapper biometricManager) {
        super(BiometricMethod.FACE_HUAWEI3D);
        // Starting from null and resetting to null in the catch means a factory failure leaves
        // faceManager null rather than aborting construction.
        FaceManager manager = null;
        try {
            manager = (HwFaceManagerFactory.getFaceManager(application));
            Object[] args = {getModuleName() + ".huawei3DFaceManager - " + manager};
            if (LoggingConfig.enableLogging)
                Log.d("BiometricLogging", ArrayConversions.toList(Arrays.copyOf(args, 1)).toString());
        } catch (Throwable ignored) {
            manager = null;
        }
        faceManager = manager;
        // Runs whether or not the lookup succeeded, so the caller learns about this module even
        // when it is unsupported.
        biometricManager.onMethodResult(method, this);
    }

    @Override
    public final boolean hasEnrolledBiometrics() {
        try {
            // Vendor calls may throw, so any Throwable is swallowed and the method falls back to
            // false.
            return faceManager != null && faceManager.hasEnrolledTemplates();
        } catch (Throwable ignore) {
        }
        return false;
    }

    @Override
    public final boolean isSupported() {
        return faceManager != null;
    }

    @Override
    public final boolean isAvailable() {
        try {
            return faceManager != null && faceManager.isHardwareDetected();
        } catch (Throwable ignore) {
        }
        return false;
    }

    @Override
    public final Set getFeatures() {
        // The set holds the manager object itself when one was found, otherwise it is empty.
        Set<Object> features = new HashSet<>();
        if (faceManager != null) {
            features.add(faceManager);
        }
        return features;
    }

    @Override
    public final void authenticate(BiometricCryptoObject crypto, CancelSignal cancelSignal, BiometricCallback biometricCallback, WorkManagerLogger workManagerLogger) {
        if (faceManager != null) {
            try {
                // The caller's signal must wrap a platform CancellationSignal; a null one is
                // rejected before any state changes.
                if (((CancellationSignal) cancelSignal.getSignal()) == null) {
                    throw new IllegalArgumentException("CancellationSignal can't be null");
                }
                // Kept in the inherited field so startAuthentication can forward a cancel from the
                // caller's signal to the per-attempt signal.
                callback = cancelSignal;
                startAuthentication(crypto, biometricCallback, workManagerLogger);
                return;
            } catch (Throwable e) {
                Object[] args = {getModuleName() + ": authenticate failed unexpectedly"};
                if (LoggingConfig.enableLogging)
                    InlineHelpers.logError(args, 1, "BiometricLogging", e);
            }
        }
        // Reached when the manager is null or starting authentication threw.
        if (biometricCallback != null) {
            biometricCallback.onAttemptFailed(methodId, AuthenticationFailureReason.INTERNAL_ERROR, BiometricMessages.getStartAuthenticationError());
        }
    }

    public final void startAuthentication(BiometricCryptoObject crypto, final BiometricCallback biometricCallback, WorkManagerLogger workManagerLogger) {
        Object[] startArgs = {getModuleName() + ".authenticate - " + method + "; Crypto=" + crypto};
        if (LoggingConfig.enableLogging)
            TypeBuilder.logDebug(1, "BiometricLogging", startArgs);

        if (faceManager != null) {
            try {
                // A new signal is made for each attempt; the listener on the stored caller signal
                // cancels it.
                CancelSignal cancel = new CancelSignal();
                if (callback != null) {
                    callback.setCancelListener(() -> cancel.cancel());
                }
                final CancellationSignal signal = (CancellationSignal) cancel.getSignal();
                if (signal == null) {
                    throw new IllegalArgumentException("CancellationSignal can't be null");
                }
                FaceManager.CryptoObject cryptoObject = null;

                // The first non-null of cipher, MAC and signature is wrapped, in that order; with
                // no crypto or all three null the vendor call gets a null crypto object.
                if (crypto != null) {
                    if (crypto.getCipher() != null) {
                        cryptoObject = new FaceManager.CryptoObject(crypto.getCipher());
                    } else if (crypto.getMac() != null) {
                        cryptoObject = new FaceManager.CryptoObject(crypto.getMac());
                    } else if (crypto.getSignature() != null) {
                        cryptoObject = new FaceManager.CryptoObject(crypto.getSignature());
                    }
                }
                // This local shadows the inherited callback field used a few lines above.
                final FaceManager.AuthenticationCallback callback = new MyAuthenticationCallback(this, crypto, workManagerLogger, cancel, biometricCallback);
                FaceManager.CryptoObject finalCryptoObject = cryptoObject;
                Object[] cryptoArgs = {getModuleName() + ".authenticate" + ":  Crypto=" + finalCryptoObject};
                if (LoggingConfig.enableLogging) {
                    Log.d("BiometricLogging", ArrayConversions.toList(Arrays.copyOf(cryptoArgs, 1)).toString());
                }
                // The start time is recorded just before the vendor call.
                lastTimestamp.set(System.currentTimeMillis());
                faceManager.authenticate(finalCryptoObject, signal, DEFAULT_FLAGS, callback, dev.tornelor.common.misc.a.a());
                return;
            } catch (Throwable e) {
                Object[] args = {getModuleName() + ": authenticate failed unexpectedly"};
                if (LoggingConfig.enableLogging)
                    InlineHelpers.logError(args, 1, "BiometricLogging", e);
            }
        }
        if (biometricCallback != null) {
            biometricCallback.onAttemptFailed(methodId, AuthenticationFailureReason.INTERNAL_ERROR, BiometricMessages.getStartAuthenticationError());
        }
    }

}
