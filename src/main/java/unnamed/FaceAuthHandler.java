/*
 * Plugs a face-authentication backend built on HihonorFaceV1Impl into the BiometricModule
 * framework. The constructor obtains one process-wide manager through FaceManagerHolder, creating
 * it and loading the SDK on first use, and reports itself to the creator even when that fails.
 * Every other method treats a null legacyManager as unsupported. authenticate validates and stores
 * the caller's cancel signal, then authenticateInternal builds an AuthSession, wires cancellation
 * to the manager and calls attachSurface. Failures on that path are logged when DebugFlags.enabled
 * is set and are reported to the callback as INTERNAL_ERROR.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import android.os.CancellationSignal;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import dev.tornelor.biometric.compat.AuthenticationFailureReason;
import dev.tornelor.biometric.compat.engine.BiometricMethod;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Biometric module for HiHonor face authentication.
 */
public final class FaceAuthHandler extends BiometricModule {
    public static final int defaultIndex = 0;

    /**
     * Shared instance taken from FaceManagerHolder; it is null when creation or SDK loading threw,
     * which makes isSupported false and makes authentication fail at once.
     */
    public HihonorFaceV1Impl legacyManager;
    public final WeakReference<SurfaceView> surfaceViewRef = new WeakReference<>(null);

    public FaceAuthHandler(TaggedWrapper creator) {
        super(BiometricMethod.FACE_HIHONOR);

        // Initialize legacy manager
        try {
            Object[] factoryLog = {"HihonorFaceManagerFactory", "HihonorManager getHihonorFaceManager"};
            if (DebugFlags.enabled) {
                Log.d("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(factoryLog, 2)).toString());
            }
            // The holder is published only after FaceSdkLoader.load returns, so a failed load
            // leaves it null and the next construction tries again.
            if (FaceManagerHolder.instance == null) {
                HihonorFaceV1Impl manager = new HihonorFaceV1Impl();
                // Reading the field forces the class to be initialized before the SDK is loaded.
                FaceManagerState state = FaceManagerState.INSTANCE;
                FaceSdkLoader.load();
                FaceManagerHolder.instance = manager;
            }
            Object[] managerLog = new Object[1];
            HihonorFaceV1Impl hihonorFaceV1Impl = legacyManager = FaceManagerHolder.instance;
            managerLog[0] = getModuleName() + ".hihonorFaceManagerLegacy - " + hihonorFaceV1Impl;
            if (DebugFlags.enabled) {
                Log.d("BiometricLogging", CollectionsKt.listOf(Arrays.copyOf(managerLog, 1)).toString());
            }
        } catch (Throwable e) {
            legacyManager = null;
        }
        // Sits outside the try, so the creator is notified whether or not the manager is usable.
        creator.onMethodResult(method, this);
    }

    @Override
    public final void authenticate(BiometricCryptoObject crypto, CancelSignal cancelSignal, BiometricCallback biometricCallback, WorkManagerLogger logger) {
        // Any throwable here, including a NullPointerException from a null cancelSignal or the
        // thrown missing-signal error, falls through to the INTERNAL_ERROR report below.
        if (legacyManager != null) {
            try {
                if ((CancellationSignal) cancelSignal.getSignal() == null) {
                    throw new IllegalArgumentException("CancellationSignal can't be null");
                }
                // Kept in the inherited field so that authenticateInternal can link it to the
                // per-attempt signal.
                this.callback = cancelSignal;
                // authenticateInternal reports its own failures, so returning straight after it
                // avoids a second failure callback.
                authenticateInternal(crypto, biometricCallback, logger);
                return;
            } catch (Throwable th) {
                Object[] errorLog = {getModuleName().concat(": authenticate failed unexpectedly")};
                if (DebugFlags.enabled) {
                    CommonUtils.logError(errorLog, 1, "BiometricLogging", th);
                }
            }
        }
        if (biometricCallback != null) {
            AuthenticationFailureReason reason = AuthenticationFailureReason.INTERNAL_ERROR;
            String message = ErrorMessages.internalError();
            ((BiometricCallbackImpl) biometricCallback).onAttemptFailed(methodId, reason, message);
        }
    }

    @Override
    public final Thunk createListener() {
        return new FaceModuleAction(this, 0);
    }

    @Override
    public final boolean isAvailable() {
        try {
            if (legacyManager != null) {
                int[] enrolledIds = legacyManager.getEnrolledFaceIds();
                if (enrolledIds != null && enrolledIds.length != 0) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public final Set getFeatures() {
        Set<Object> featuresSet = new HashSet<>();
        // The set holds the manager itself, or is empty when the manager is null.
        if (legacyManager != null) {
            featuresSet.add(legacyManager);
        }
        return featuresSet;
    }

    @Override
    public final boolean hasEnrolledBiometrics() {
        // Depends only on isFaceSupported; a throwable counts as false.
        try {
            if (legacyManager != null && legacyManager.isFaceSupported()) {
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    @Override
    public final boolean isSupported() {
        return legacyManager != null;
    }

    public final void authenticateInternal(BiometricCryptoObject crypto, BiometricCallback biometricCallback, WorkManagerLogger logger) {
        Object[] startLog = {getModuleName() + ".authenticate - " + method + "; Crypto=" + crypto};
        if (DebugFlags.enabled) {
            TypeBuilder.logDebug(1, "BiometricLogging", startLog);
        }
        HihonorFaceV1Impl finalLegacyManager = legacyManager;
        if (finalLegacyManager != null) {
            try {
                // A fresh signal is made for each attempt. The signal stored by authenticate gets
                // a CancelCallback holding it, and the platform CancellationSignal inside it gets
                // a CancelListenerAdapter holding the manager.
                final CancelSignal cancellationSignalBackport = new CancelSignal();
                CancelSignal backportCallback = callback;
                if (backportCallback != null) {
                    backportCallback.setOnCancel(new CancelCallback(cancellationSignalBackport, 3));
                }
                CancellationSignal cancellationSignal = (CancellationSignal) cancellationSignalBackport.getSignal();
                if (cancellationSignal == null) {
                    throw new IllegalArgumentException("CancellationSignal can't be null");
                } else {
                    final AuthSession authSession = new AuthSession(this, crypto, logger, cancellationSignalBackport, biometricCallback);
                    cancellationSignal.setOnCancelListener(new CancelListenerAdapter(2, finalLegacyManager));
                    SurfaceView surfaceView = surfaceViewRef.get();

                    AtomicLong lastTime = lastTimestamp;
                    // A hidden view whose holder is not mid-creation is made visible after a
                    // SurfaceCallback is registered, and the method returns without calling
                    // attachSurface. Otherwise the attach happens here, with a null surface when
                    // no view is set.
                    if (surfaceView != null) {
                        if (surfaceView.getVisibility() != View.VISIBLE && !surfaceView.getHolder().isCreating()) {
                            surfaceView.getHolder().addCallback(new SurfaceCallback(this, finalLegacyManager, authSession, surfaceView, 0));
                            surfaceView.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            // lastTimestamp is set immediately before each direct attachSurface
                            // call.
                            lastTime.set(System.currentTimeMillis());
                            // Call attachSurface directly on the legacy implementation
                            finalLegacyManager.attachSurface(authSession, surfaceView.getHolder().getSurface());
                            return;
                        }
                    } else {
                        lastTime.set(System.currentTimeMillis());
                        // Call attachSurface directly on the legacy implementation
                        finalLegacyManager.attachSurface(authSession, null);
                        return;
                    }
                }
            } catch (Throwable th) {
                Object[] errorLog = {getModuleName().concat(": authenticate failed unexpectedly")};
                if (DebugFlags.enabled) {
                    CommonUtils.logError(errorLog, 1, "BiometricLogging", th);
                }
            }
        }
        // Reached when legacyManager is null or the try threw; with a null callback, the failure
        // is only logged.
        if (biometricCallback != null) {
            AuthenticationFailureReason reason = AuthenticationFailureReason.INTERNAL_ERROR;
            String message = ErrorMessages.internalError();
            biometricCallback.onAttemptFailed(methodId, reason, message);
        }
    }
}
